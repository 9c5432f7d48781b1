/*
 * The hooks that the host app injects into the engine's machines: each runs with the machine's
 * context and the event that led there (null where none). Until one is set, it does nothing.
 */
package com.quasatra.app.morpheus.core

import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.model.DCEvent

fun interface InfraLifecycleHook {
    fun execute(context: ContextBase, event: DCEvent?)
}

class InfraLifecycleAction {
    var appInit = InfraLifecycleHook { _, _ -> }
    var initConfigFetchBefore = InfraLifecycleHook { _, _ -> }
    var initConfigFetchAfter = InfraLifecycleHook { _, _ -> }
    var initConfigFetchError = InfraLifecycleHook { _, _ -> }
    var pageContentFetchAfter = InfraLifecycleHook { _, _ -> }
    var pageContentFetchError = InfraLifecycleHook { _, _ -> }
}
