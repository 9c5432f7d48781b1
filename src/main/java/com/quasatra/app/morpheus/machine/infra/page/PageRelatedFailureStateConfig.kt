/*
 * Handles a Refetch event in PageRelatedFailure, passing b_2.CANCEL_PREVIOUS; the handler ignores
 * both lambda arguments and returns the state that pageRelatedRefetchState() gives.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.model.PageEvent
import com.freeletics.flowredux.dsl.ExecutionPolicy as b_2
import com.freeletics.flowredux.dsl.InStateBuilderBlock as e_2
import com.freeletics.flowredux.dsl.State as h

/**
 * [PageState.PageRelatedFailure] で [PageEvent.Refetch] を受けたときの遷移を登録する。
 */
internal object PageRelatedFailureStateConfig :
    (e_2<PageState.PageRelatedFailure, PageState, PageEvent>) -> Unit {
    override fun invoke(
        s: e_2<PageState.PageRelatedFailure, PageState, PageEvent>,
    ) {
        s.on<PageEvent.Refetch>(b_2.CANCEL_PREVIOUS) { _, state ->
            state.override(pageRelatedRefetchState())
        }
    }
}
