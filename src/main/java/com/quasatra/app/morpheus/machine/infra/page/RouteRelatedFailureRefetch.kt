/*
 * Answers a Refetch event in the RouteRelatedFailure state by handing
 * RouteRelatedFailureRefetchState to the handler's state object.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.model.PageEvent
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.InStateBuilderBlock

/**
 * Handles `Refetch` while in `RouteRelatedFailure`.
 * Uses `CANCEL_PREVIOUS` so a newer refetch cancels a handler that is still running.
 */
internal object RouteRelatedFailureRefetch : (InStateBuilderBlock<PageState.RouteRelatedFailure, PageState, PageEvent>) -> Unit {
    override fun invoke(inState: InStateBuilderBlock<PageState.RouteRelatedFailure, PageState, PageEvent>) {
        // The event value is ignored, so every Refetch is handled the same way.
        inState.on<PageEvent.Refetch>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
            state.override(RouteRelatedFailureRefetchState)
        }
    }
}
