/*
 * Configures the Failure state with one handler, for Refetch only; no handler is passed to b here,
 * unlike the Fetching and Ready configurations.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.AppEvent
import o1.b_2
import o1.e_2

/**
 * Handles events in the Failure state: a [AppEvent.Refetch] replaces the state.
 */
internal object FailureStateConfig : (e_2<AppState.Failure, AppState, AppEvent>) -> Unit {
    override fun invoke(inState: e_2<AppState.Failure, AppState, AppEvent>) {
        inState.a(AppEvent.Refetch::class, b_2.CANCEL_PREVIOUS, FailureRefetch())
    }
}
