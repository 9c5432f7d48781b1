/*
 * The app machine's context: the init config it works from, its processor units and subscriber
 * jobs, the init actions that the config's preload processors give, and the app shell's machine.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.machine.DCMachine
import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldMachine
import com.quasatra.app.morpheus.model.aggregate.DCReadInitConfigTypeRaw
import com.quasatra.app.morpheus.model.valueobject.DCActionRaw
import kotlinx.coroutines.Job

class AppContext(
    override val id: String,
    override val appGlobal: AppGlobal,
    override val parent: String? = null,
    override var error: String? = null,
    override val timestamp: String? = null,
) : ContextBase() {
    var config: DCReadInitConfigTypeRaw? = null
    var subscriberJobRefs: Map<String, Job> = emptyMap()
    val processorUnitRefs: MutableMap<String, DCMachine<*>> = mutableMapOf()
    var initActions: List<DCActionRaw> = emptyList()
    var scaffoldRef: ScaffoldMachine? = null
}
