/*
 * A question with a title, a message, and a positive and a negative answer, each with its listener.
 */
package com.torlanix.base.views.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * Works like AlertDialogFragment, but it never sets isCancelable. The DialogFragment default
 * stays, so back and a touch outside close it.
 */
class QuestionDialogFragment : DialogFragment() {
    internal var builder: Builder? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The builder is not saved, so a recreated fragment finds null here and dismisses itself
        // without saving state.
        val b = builder ?: return super.onCreateDialog(savedInstanceState).also { dismissAllowingStateLoss() }
        return AlertDialog.Builder(requireContext())
            .setTitle(b.title)
            .setMessage(b.message)
            .setPositiveButton(b.positiveText, b.positiveListener)
            .setNegativeButton(b.negativeText, b.negativeListener)
            .create()
    }

    class Builder(private val activity: FragmentActivity) {
        /**
         * Exposes the activity as a Context, so callers can resolve strings while they fill in the
         * fields before show().
         */
        val context: Context get() = activity
        var title: String? = null
        var message: String? = null
        var positiveText: String? = null
        var positiveListener: DialogInterface.OnClickListener? = null
        var negativeText: String? = null
        var negativeListener: DialogInterface.OnClickListener? = null

        /**
         * The builder must be attached before the fragment is added, because onCreateDialog reads
         * it. The tag is the class name.
         */
        fun show(): QuestionDialogFragment = QuestionDialogFragment().also {
            it.builder = this
            it.show(activity.supportFragmentManager, QuestionDialogFragment::class.java.name)
        }
    }
}
