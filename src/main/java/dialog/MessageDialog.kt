/*
 * A message with an OK button.
 */
package dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import resources.R

object MessageDialog {
    fun show(context: Context, message: String, listener: DialogInterface.OnClickListener?) {
        // Uses the framework's android.app.AlertDialog and the app's ok string; a null listener
        // lets OK just close the dialog.
        AlertDialog.Builder(context).setMessage(message).setPositiveButton(R.string.ok, listener).show()
    }
}
