/*
 * A dialog button that only closes its dialog (action 1, the login alerts' OK); any other action leaves it open.
 */
package common

import android.content.DialogInterface

class DialogActionListener(private val action: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (action == DISMISS) dialog?.dismiss()
    }

    companion object {
        const val DISMISS = 1
    }
}
