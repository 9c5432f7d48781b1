/*
 * Configures the Failure state with one handler, for Refetch only; it has no entry handler,
 * unlike the Fetching and Ready configurations.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.AppEvent
import com.freeletics.flowredux.dsl.ExecutionPolicy as b_2
import com.freeletics.flowredux.dsl.InStateBuilderBlock as e_2

/**
 * Handles events in the Failure state: a [AppEvent.Refetch] replaces the state.
 */
internal object FailureStateConfig : (e_2<AppState.Failure, AppState, AppEvent>) -> Unit {
    override fun invoke(inState: e_2<AppState.Failure, AppState, AppEvent>) {
        inState.on<AppEvent.Refetch>(b_2.CANCEL_PREVIOUS, FailureRefetch())
    }
}
