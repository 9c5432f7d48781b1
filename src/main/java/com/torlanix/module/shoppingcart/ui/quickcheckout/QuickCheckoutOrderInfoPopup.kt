/*
 * The quick checkout's order info popup in its plainest form: the order info (argument "message") with one
 * button; its action is handed to the caller as the fragment result "OrderInfoPopupResult" ("action": the
 * action's name) and the popup closes. The button's action is Nothing (DialogClickListener type 2).
 */
package com.torlanix.module.shoppingcart.ui.quickcheckout

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.brivanor.v3.DialogClickListener
import com.torlanix.R

class QuickCheckoutOrderInfoPopup : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(arguments?.getString("message"))
            .setPositiveButton(R.string.ok, DialogClickListener(this, 2))
            .create()

    fun handleAction(action: OrderInfoPopupResult.Action) {
        parentFragmentManager.setFragmentResult(OrderInfoPopupResult.KEY, bundleOf("action" to action.name))
        dismiss()
    }
}

object OrderInfoPopupResult {
    const val KEY = "OrderInfoPopupResult"

    enum class Action { Nothing }
}
