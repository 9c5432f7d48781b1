/*
 * Writes a selected number into the view model's state as a formatted amount, truncated to Long,
 * starting from initialState when the state is null; !! throws if both are null.
 */
package com.garravio.sdk.wallet

import app.ui.AmountInputViewModel
import app.ui.AmountItem

internal class AmountSelectHandler(private val stateHolder: AmountSelectHost<AmountItem, AmountItem>) :
    (Number) -> Unit {
    override fun invoke(p1: Number) {
        val de = this.stateHolder.viewModel
        val amount: Long = p1.toLong()
        val c = de.state
        c.value = (c.value ?: de.initialState)!!.copy(amount = AmountInputViewModel.formatAmount(amount))
    }
}
