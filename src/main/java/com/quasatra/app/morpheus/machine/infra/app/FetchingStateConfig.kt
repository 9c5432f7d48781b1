/*
 * Configures the Fetching state by giving an entry handler and five event handlers to the builder
 * it receives. Handlers built with machine can call back into the shared AppStateMachine, while
 * RefetchInFetching and ReadyToPublishInFetching are built without it.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.AppEvent
import o1.b_2
import o1.e_2

/**
 * Handles events while the machine is in the Fetching state.
 */
internal class FetchingStateConfig(
    private val machine: AppStateMachine
) : (e_2<AppState.Fetching, AppState, AppEvent>) -> Unit {

    /**
     * Each call builds new handler instances, and every event type is registered with the same
     * b_2.CANCEL_PREVIOUS option.
     */
    override fun invoke(inState: e_2<AppState.Fetching, AppState, AppEvent>) {
        inState.b(FetchingEnter(machine))
        inState.a(AppEvent.Refetch::class, b_2.CANCEL_PREVIOUS, RefetchInFetching())
        inState.a(AppEvent.GetInitConfigDone::class, b_2.CANCEL_PREVIOUS, InitConfigDoneInFetching(machine))
        inState.a(AppEvent.OnReadyToPublish::class, b_2.CANCEL_PREVIOUS, ReadyToPublishInFetching())
        inState.a(AppEvent.GetInitConfigError::class, b_2.CANCEL_PREVIOUS, InitConfigErrorInFetching(machine))
        inState.a(AppEvent.Error::class, b_2.CANCEL_PREVIOUS, ErrorInFetching(machine))
    }
}
