/*
 * Holds the settings and working state for one URL-parser step: identity and error fields required
 * by ContextBase, the names of events bound before and after the encode, replace-link and
 * query-string actions, an option mapping, and where results go in the data store. tempMappedData
 * is the only field that can change after construction.
 */
package com.quasatra.app.morpheus.machine.processorunit.urlparser

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.ContextBase
import kotlinx.serialization.json.JsonElement as MappedData

data class UrlParserContext(
    override val id: String,
    override val parent: String? = null,
    override val appGlobal: AppGlobal,
    override val error: String? = null,
    override val timestamp: String? = null,
    val channelName: String = "",
    val rootDataStorePath: String? = null,
    val dataStorePath: String? = null,
    val bindEncodeURIComponentEvent: String?,
    val bindEncodeURIComponentAfterEvent: String?,
    val bindReplaceLinkEvent: String?,
    val bindReplaceLinkAfterEvent: String?,
    val bindGetQueryStringEvent: String? = null,
    val bindGetQueryStringAfterEvent: String? = null,
    val optionMapping: List<String>? = null,
) : ContextBase() {
    /**
     * Declared in the class body, so copy, equals and hashCode ignore it, and a copied context
     * starts with null here.
     */
    var tempMappedData: MappedData? = null

    /**
     * Root data store path, joined with the data store path when one is set.
     * */
    val targetPath: String?
        get() = rootDataStorePath?.run {
            val rootS = rootDataStorePath
            // For example, root "page" and dataStorePath "form" give "page.form". With no
            // dataStorePath the result is the root alone, and with no root it is null even if
            // dataStorePath is set.
            dataStorePath?.let { "$rootS.$dataStorePath" } ?: rootS
        }
}
