/*
 * The context of an HTTP client unit: its channel, where it stores the answer, and its unit config.
 */
package com.quasatra.app.morpheus.machine.processorunit.httpclient

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.model.valueobject.HttpClientProcessorUnit

data class HttpClientMachineContext(
    override val id: String,
    override val parent: String? = null,
    override val appGlobal: AppGlobal,
    override val error: String? = null,
    override val timestamp: String? = null,
    val channel: String,
    val rootDataStorePath: String,
    val unit: HttpClientProcessorUnit,
) : ContextBase() {
    /**
     * Joins the non-empty parts with dots: root "page" and dataStorePath "user.info" give
     * "page.user.info", while root "" and a null dataStorePath give "". The state machine stores
     * nothing for an empty path.
     */
    val targetPath: String
        get() = listOf(rootDataStorePath, unit.dataStorePath.orEmpty()).filter { it.isNotEmpty() }.joinToString(".")

    companion object {
        // A null channel becomes "", and parent, error and timestamp keep their null defaults.
        fun from(id: String, appGlobal: AppGlobal, channel: String?, rootDataStorePath: String, unit: HttpClientProcessorUnit) =
            HttpClientMachineContext(id = id, appGlobal = appGlobal, channel = channel.orEmpty(), rootDataStorePath = rootDataStorePath, unit = unit)
    }
}
