/*
 * Suspend block that reaches the infra service through machine.context.appGlobal and returns the
 * raw init config that the service yields.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.aggregate.DCReadInitConfigTypeRaw
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the initial configuration from the infra service.
 */
internal class InitConfigLoader(
    private val machine: AppStateMachine,
) : suspend (CoroutineScope) -> DCReadInitConfigTypeRaw {
    override suspend fun invoke(scope: CoroutineScope): DCReadInitConfigTypeRaw {
        // The service is looked up each time the block runs, not at construction, so it always
        // reflects the current appGlobal.
        val service = machine.context.appGlobal.infraService
        return service.getInitConfig()
    }
}
