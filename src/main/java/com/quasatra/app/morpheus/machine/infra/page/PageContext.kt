/*
 * The context of a page machine; its parent is the scaffold item that shows the page.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.ContextBase

data class PageContext(
    override val id: String,
    override val parent: String? = null,
    override val appGlobal: AppGlobal,
    override var error: String? = null,
    override val timestamp: String? = null,
) : ContextBase()
