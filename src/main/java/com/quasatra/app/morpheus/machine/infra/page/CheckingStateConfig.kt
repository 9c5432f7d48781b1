/*
 * Supplies the Checking state's handler by passing whatever PageStateMachine.checkingEnter builds
 * to onEnter, so all checking logic stays inside the machine.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.model.PageEvent
import com.freeletics.flowredux.dsl.InStateBuilderBlock

/**
 * [PageState.Checking] のエントリーを登録する。[PageStateMachine.checkingEnter] に委譲する。
 */
internal class CheckingStateConfig(private val machine: PageStateMachine) :
    (InStateBuilderBlock<PageState.Checking, PageState, PageEvent>) -> Unit {
    override fun invoke(
        s: InStateBuilderBlock<PageState.Checking, PageState, PageEvent>,
    ) {
        s.onEnter(machine.checkingEnter())
    }
}
