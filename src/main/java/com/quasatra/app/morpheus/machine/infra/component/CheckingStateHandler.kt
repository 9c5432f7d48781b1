/*
 * Decides whether a component in the Checking state can go on without a fetch. After a verbose
 * log, it exits on excessive recursion depth or a missing config; otherwise it copies the
 * context's config into the store and marks pre-entry ready.
 */
package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.ComponentEvent
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State

/**
 * This state handler is responsible for having the prerequisites to fetch config.
 */
internal class CheckingStateHandler(
    private val machine: ComponentStateMachine
) : (InStateBuilderBlock<ComponentState.Checking, ComponentState, ComponentEvent>) -> Unit {
    override fun invoke(inState: InStateBuilderBlock<ComponentState.Checking, ComponentState, ComponentEvent>) =
        inState.onEnter { state ->
            DCLogger.log(
                LogLevel.Verbose,
                CheckingStateLog(machine)
            )

            when {
                // The depth check comes first, so an over-deep machine exits even when a config
                // exists.
                machine.isExceedRecursionDepth() -> state.override(ExceedDepthExit)
                !machine.hasConfig() -> state.override(NoConfigExit)
                else -> {
                    machine.setConfigToStoreFromContext()
                    machine.preEntryReady()

                    state.override(ReadyExit)
                }
            }
        }
}
