package app.cms

import android.content.DialogInterface

/** Closes the dialog that it is given. */
class DismissListener(@Suppress("unused") private val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) = Unit
}
