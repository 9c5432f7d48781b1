/*
 * Configures the Fetching state by giving an entry handler and five event handlers to the builder
 * it receives. Handlers built with machine can call back into the shared AppStateMachine, while
 * RefetchEventHandler and ReadyToPublishHandler are built without it.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.AppEvent
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.InStateBuilderBlock

/**
 * Handles events while the machine is in the Fetching state.
 */
internal class FetchingStateConfig(
    private val machine: AppStateMachine
) : (InStateBuilderBlock<AppState.Fetching, AppState, AppEvent>) -> Unit {

    /**
     * Each call builds new handler instances, and every event type is registered with the same
     * ExecutionPolicy.CANCEL_PREVIOUS option.
     */
    override fun invoke(inState: InStateBuilderBlock<AppState.Fetching, AppState, AppEvent>) {
        FetchingStateBlock(machine)(inState)
        inState.on<AppEvent.Refetch>(ExecutionPolicy.CANCEL_PREVIOUS, RefetchEventHandler())
        inState.on<AppEvent.GetInitConfigDone>(ExecutionPolicy.CANCEL_PREVIOUS, GetInitConfigDoneHandler(machine))
        inState.on<AppEvent.OnReadyToPublish>(ExecutionPolicy.CANCEL_PREVIOUS, ReadyToPublishHandler())
        inState.on<AppEvent.GetInitConfigError>(ExecutionPolicy.CANCEL_PREVIOUS, GetInitConfigErrorHandler(machine))
        inState.on<AppEvent.Error>(ExecutionPolicy.CANCEL_PREVIOUS, ErrorHandler(machine))
    }
}
