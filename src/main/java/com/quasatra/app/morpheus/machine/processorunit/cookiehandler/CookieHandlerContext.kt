/*
 * The context of a cookie unit: where it stores what it reads, its events and its mappings.
 */
package com.quasatra.app.morpheus.machine.processorunit.cookiehandler

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.ContextBase

/**
 * Equality, hashing and copy cover every constructor field, appGlobal included; id is not one of
 * them and is read from coroutineName.
 */
data class CookieHandlerContext(
    val coroutineName: String,
    override val parent: String? = null,
    override val appGlobal: AppGlobal,
    override val error: String? = null,
    override val timestamp: String? = null,
    val processorChannelName: String,
    val processorRootDataStorePath: String = "",
    val dataStorePath: String? = null,
    val bindGetCookieEvent: String? = null,
    val bindGetCookieAfterEvent: String? = null,
    val bindSetCookieEvent: String? = null,
    val bindSetCookieAfterEvent: String? = null,
    val dataMapping: List<String>? = null,
    val optionMapping: List<String>? = null,
) : ContextBase() {
    /**
     * Follows coroutineName, so a copy with another coroutineName also gets another id.
     */
    override val id: String
        get() = coroutineName

    /**
     * Joins the root path and the unit's path with a dot and drops empty parts. For example, root
     * "proc" with path "cookie" gives "proc.cookie", and root "" with path null gives "", so a
     * read then stores nothing.
     */
    val targetPath: String
        get() = listOf(processorRootDataStorePath, dataStorePath.orEmpty()).filter { it.isNotEmpty() }.joinToString(".")
}
