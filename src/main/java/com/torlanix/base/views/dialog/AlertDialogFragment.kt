/*
 * An alert dialog in a DialogFragment: title, message, a positive button with its listener, a negative button.
 */
package com.torlanix.base.views.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * The builder lives only in memory and is never put in the arguments Bundle, so Builder.show()
 * must set it before the fragment is added.
 */
class AlertDialogFragment : DialogFragment() {
    internal var builder: Builder? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A fragment the system recreates has no builder, so it returns a plain dialog and
        // dismisses itself without saving state, rather than showing an empty alert.
        val b = builder ?: return super.onCreateDialog(savedInstanceState).also { dismissAllowingStateLoss() }
        // When this is false, the back key and a touch outside do not close the dialog; only the
        // buttons do.
        isCancelable = b.cancelable
        // A null title or message leaves that part out, and a button whose text is null does not
        // show.
        return AlertDialog.Builder(requireContext())
            .setTitle(b.title)
            .setMessage(b.message)
            .setPositiveButton(b.positiveButtonText, b.positiveButtonListener)
            .setNegativeButton(b.negativeButtonText, b.negativeButtonListener)
            .create()
    }

    /**
     * Collects the dialog's fields. Callers set them directly or through the resource-id setters
     * below, which resolve the text from the activity at the moment they are called.
     */
    class Builder(private val activity: FragmentActivity) {
        var title: String? = null
        var message: CharSequence? = null
        var positiveButtonText: String? = null
        var positiveButtonListener: DialogInterface.OnClickListener? = null
        var negativeButtonText: String? = null
        var negativeButtonListener: DialogInterface.OnClickListener? = null
        var cancelable = true

        /**
         * The string is looked up now, so the id must name an existing string resource. A second
         * call replaces both the text and the listener.
         */
        fun setPositiveButton(textId: Int, listener: DialogInterface.OnClickListener) {
            positiveButtonText = activity.getString(textId)
            positiveButtonListener = listener
        }

        fun setMessage(textId: Int) {
            message = activity.getString(textId)
        }

        fun setNegativeButton(textId: Int, listener: DialogInterface.OnClickListener) {
            negativeButtonText = activity.getString(textId)
            negativeButtonListener = listener
        }

        /**
         * Each call creates and adds a new fragment under the same class-name tag. The add is a
         * fragment transaction, so the dialog is not built until that transaction runs.
         */
        fun show(): AlertDialogFragment = AlertDialogFragment().also {
            it.builder = this
            it.show(activity.supportFragmentManager, AlertDialogFragment::class.java.name)
        }
    }
}
