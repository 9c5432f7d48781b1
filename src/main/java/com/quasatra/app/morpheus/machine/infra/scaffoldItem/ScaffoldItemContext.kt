/*
 * The context of a scaffold item machine: the slot's id and the content it shows.
 */
package com.quasatra.app.morpheus.machine.infra.scaffoldItem

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.ContextBase

data class ScaffoldItemContext(
    override val id: String,
    override val parent: String? = null,
    override val appGlobal: AppGlobal,
    override var error: String? = null,
    override val timestamp: String? = null,
    val contentIdType: ContentIdType? = null,
    val contentId: String = "",
) : ContextBase()
