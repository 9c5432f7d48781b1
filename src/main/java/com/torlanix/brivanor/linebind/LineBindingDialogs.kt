/*
 * The member zone's LINE binding dialogs in their plainest form: the entry dialog, the privacy dialog and the result
 * popup. Each shows its message and runs the action that the member zone hands it.
 */
package com.torlanix.brivanor.linebind

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torlanix.R

open class LineBindingDialog : DialogFragment() {
    var message: String = ""
    var positiveText: Int = R.string.ok
    var onPositive: (() -> Unit)? = null
    var onNegative: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The message and actions are held in memory only: a dialog recreated without them closes.
        if (savedInstanceState != null) {
            showsDialog = false
            dismissAllowingStateLoss()
            return super.onCreateDialog(savedInstanceState)
        }
        val builder = AlertDialog.Builder(requireContext()).setMessage(message)
            .setPositiveButton(positiveText) { _, _ -> onPositive?.invoke() ?: dismiss() }
        onNegative?.let { action -> builder.setNegativeButton(R.string.cancel) { _, _ -> action() } }
        return builder.create()
    }
}

/** Offers LINE binding. */
class LineBindingEntryDialogFragment : LineBindingDialog()

/** Asks the member to agree to LINE binding's privacy terms. */
class LineBindingPrivacyDialog : LineBindingDialog()

/** Tells the result of LINE binding: the joining rewards or the binding coupon. */
class LineBindingResultPopup : LineBindingDialog()
