/*
 * Answers a Refetch event in the TagRelatedFailure state by handing TagRelatedFailureRefetchState
 * to the handler's state object, in the same way as the route-related failure handler.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.model.PageEvent
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.InStateBuilderBlock

/**
 * Handles `Refetch` while in `TagRelatedFailure`. Uses `CANCEL_PREVIOUS`
 * like the route-related refetch.
 */
internal object TagRelatedFailureRefetch : (InStateBuilderBlock<PageState.TagRelatedFailure, PageState, PageEvent>) -> Unit {
    override fun invoke(inState: InStateBuilderBlock<PageState.TagRelatedFailure, PageState, PageEvent>) {
        // The event value is ignored; only its arrival matters.
        inState.on<PageEvent.Refetch>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
            state.override(TagRelatedFailureRefetchState)
        }
    }
}
