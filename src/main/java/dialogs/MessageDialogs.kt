/*
 * Shows AlertDialogs without returning them, so callers cannot dismiss them later.
 */
package dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** The app's message dialogs: one button, or two buttons. */
object MessageDialogs {
    /**
     * JvmStatic lets Java call these directly on MessageDialogs.
     */
    @JvmStatic
    fun showMessageDialog(context: Context, message: String, listener: DialogInterface.OnClickListener?) {
        // A null listener makes OK just close the dialog.
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, listener)
            .show()
    }

    @JvmStatic
    fun showTwoButtonDialog(
        context: Context,
        title: String,
        message: String,
        positiveText: String,
        positiveListener: DialogInterface.OnClickListener,
        negativeText: String,
        negativeListener: DialogInterface.OnClickListener,
        cancelable: Boolean
    ) {
        // cancelable decides whether back or an outside tap may close it without either listener
        // running.
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText, positiveListener)
            .setNegativeButton(negativeText, negativeListener)
            .setCancelable(cancelable)
            .show()
    }
}
