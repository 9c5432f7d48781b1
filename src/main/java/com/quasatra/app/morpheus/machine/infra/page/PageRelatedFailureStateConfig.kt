/*
 * Handles a Refetch event in PageRelatedFailure, passing b_2.CANCEL_PREVIOUS; the handler ignores
 * both lambda arguments and returns h.a of pageRelatedRefetchState().
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.model.PageEvent
import o1.b_2
import o1.e_2
import o1.h

/**
 * [PageState.PageRelatedFailure] で [PageEvent.Refetch] を受けたときの遷移を登録する。
 */
internal object PageRelatedFailureStateConfig :
    (e_2<PageState.PageRelatedFailure, PageState, PageEvent>) -> Unit {
    override fun invoke(
        s: e_2<PageState.PageRelatedFailure, PageState, PageEvent>,
    ) {
        s.a(PageEvent.Refetch::class, b_2.CANCEL_PREVIOUS) { _, _ ->
            h.a(pageRelatedRefetchState())
        }
    }
}
