/*
 * The context of a scaffold item machine: the slot's id, the content it shows (by type and id) and
 * the page or component machine that shows it.
 */
package com.quasatra.app.morpheus.machine.infra.scaffoldItem

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.machine.DCMachine
import com.quasatra.app.morpheus.machine.infra.component.ComponentMachine
import com.quasatra.app.morpheus.machine.infra.page.PageMachine
import kotlinx.coroutines.flow.MutableStateFlow

class ScaffoldItemContext(
    override val id: String,
    override val parent: String? = null,
    override val appGlobal: AppGlobal,
    override var error: String? = null,
    override val timestamp: String? = null,
    var contentIdType: ContentIdType? = null,
    var contentId: String? = null,
) : ContextBase() {
    /** Counts the content swaps, so that a view can follow them. */
    val contentVersion = MutableStateFlow(0)
    var contentRef: DCMachine<*>? = null
        set(value) { field = value; contentVersion.value++ }

    val pageContentRef: PageMachine?
        get() = contentRef as? PageMachine

    val componentContentRef: ComponentMachine?
        get() = contentRef as? ComponentMachine
}
