/*
 * Shows AlertDialogs and hands back the shown dialog; the two that take an activity return null
 * and show nothing when it is null.
 */
package dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

object DialogHelper {
    /**
     * Unlike the other two, this one takes any context and has a title; dismissListener runs
     * whenever the dialog goes away, whether by the button, back or an outside tap.
     */
    fun show(
        context: Context,
        title: String,
        message: String,
        positiveListener: DialogInterface.OnClickListener,
        positiveText: String,
        dismissListener: DialogInterface.OnDismissListener
    ): AlertDialog = AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveText, positiveListener)
        .setOnDismissListener(dismissListener)
        .show()

    /** A message with OK and cancel; nothing is shown without an activity. */
    fun showConfirmDialog(
        activity: Activity?,
        message: String?,
        positiveListener: DialogInterface.OnClickListener,
        negativeListener: DialogInterface.OnClickListener
    ): AlertDialog? = activity?.let {
        // Not cancelable, so back and outside taps do not close it; only OK or cancel do, each
        // through its own listener.
        AlertDialog.Builder(it)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok, positiveListener)
            .setNegativeButton(android.R.string.cancel, negativeListener)
            .show()
    }

    /** A message with OK; nothing is shown without an activity. */
    fun showAlertDialog(activity: Activity?, message: String?, listener: DialogInterface.OnClickListener): AlertDialog? =
        activity?.let {
            // This one stays cancelable, so it can close without listener ever running.
            AlertDialog.Builder(it)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .show()
        }
}
