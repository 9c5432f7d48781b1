/*
 * Configures the Failure state with one handler, for Refetch only; it has no entry handler,
 * unlike the Fetching and Ready configurations.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.AppEvent
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.InStateBuilderBlock

/**
 * Handles events in the Failure state: a [AppEvent.Refetch] replaces the state.
 */
internal object FailureStateConfig : (InStateBuilderBlock<AppState.Failure, AppState, AppEvent>) -> Unit {
    override fun invoke(inState: InStateBuilderBlock<AppState.Failure, AppState, AppEvent>) {
        inState.on<AppEvent.Refetch>(ExecutionPolicy.CANCEL_PREVIOUS, FailureRefetch())
    }
}
