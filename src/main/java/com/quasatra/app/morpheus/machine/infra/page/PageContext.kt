/*
 * The context of a page machine; its parent is the scaffold item that shows the page. The page is
 * found by its id, by a route path and language, or by a tag, one subtype each. The context holds
 * the fetched config, the component machines of the page, its processor units, subscriber jobs and
 * init actions, the last segment result and the page-view tracking values.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.machine.DCMachine
import com.quasatra.app.morpheus.machine.infra.component.ComponentMachine
import com.quasatra.app.morpheus.model.PageEvent
import com.quasatra.app.morpheus.model.valueobject.DCActionRaw
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/** The page's view type and the view type of the page the user came from. */
data class TrackingMeta(val viewType: String, val viewFrom: String)

sealed class PageContext : ContextBase() {
    abstract override var error: String?

    /** The channel that CONTENT_READY goes to. */
    abstract val systemChannel: String

    /** Counts the changes of config and componentRefs, so that a view can follow them. */
    val changes = MutableStateFlow(0)
    var config: PageConfig? = null
        set(value) { field = value; changes.value++ }
    var result: PageEvent.SegmentResult? = null
    var trackingMeta: TrackingMeta? = null
    var initActions: List<DCActionRaw> = emptyList()
    val processorUnitRefs: MutableMap<String, DCMachine<*>> = mutableMapOf()
    var subscriberJobs: Map<String, Job> = emptyMap()
    var componentRefs: Map<String, ComponentMachine> = LinkedHashMap()
        set(value) { field = value; changes.value++ }
}

class PageRelatedContext(
    override val id: String,
    override val parent: String?,
    override val appGlobal: AppGlobal,
    override var error: String?,
    override val timestamp: String?,
    override val systemChannel: String,
    val pageId: String,
) : PageContext()

class RouteRelatedContext(
    override val id: String,
    override val parent: String?,
    override val appGlobal: AppGlobal,
    override var error: String?,
    override val timestamp: String?,
    override val systemChannel: String,
    val path: String,
    val lang: String? = null,
) : PageContext()

class PageTagRelatedContext(
    override val id: String,
    override val parent: String?,
    override val appGlobal: AppGlobal,
    override var error: String?,
    override val timestamp: String?,
    override val systemChannel: String,
    val tag: String,
) : PageContext()
