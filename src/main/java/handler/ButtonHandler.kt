package handler

import android.content.DialogInterface

/** A dialog button that only closes its dialog. */
class ButtonHandler : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
