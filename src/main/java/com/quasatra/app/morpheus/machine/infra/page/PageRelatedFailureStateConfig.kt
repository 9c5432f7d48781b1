/*
 * Handles a Refetch event in PageRelatedFailure, passing ExecutionPolicy.CANCEL_PREVIOUS; the handler ignores
 * both lambda arguments and returns the state that pageRelatedRefetchState() gives.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.model.PageEvent
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State

/**
 * [PageState.PageRelatedFailure] で [PageEvent.Refetch] を受けたときの遷移を登録する。
 */
internal object PageRelatedFailureStateConfig :
    (InStateBuilderBlock<PageState.PageRelatedFailure, PageState, PageEvent>) -> Unit {
    override fun invoke(
        s: InStateBuilderBlock<PageState.PageRelatedFailure, PageState, PageEvent>,
    ) {
        s.on<PageEvent.Refetch>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
            state.override(pageRelatedRefetchState())
        }
    }
}
