package dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

object DialogHelper {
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
}
