/*
 * The context of a date-time unit: where it stores the time stamp and the events it takes.
 */
package com.quasatra.app.morpheus.machine.processorunit.datetime

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.ContextBase

data class DateTimeHandlerContext(
    val coroutineName: String,
    override val parent: String? = null,
    override val appGlobal: AppGlobal,
    override val error: String? = null,
    override val timestamp: String? = null,
    val processorChannelName: String,
    val processorRootDataStorePath: String = "",
    val dataStorePath: String? = null,
    val bindGetUnixTimeStampEvent: String? = null,
    val bindGetUnixTimeStampAfterEvent: String? = null,
    val dataMapping: List<String>? = null,
) : ContextBase() {
    override val id: String
        get() = coroutineName

    /** The root path, joined with the unit's path when it has one. */
    val targetPath: String
        get() = listOf(processorRootDataStorePath, dataStorePath.orEmpty()).filter { it.isNotEmpty() }.joinToString(".")
}
