/*
 * The OK buttons of the phone check's alerts: a number that is taken (API3702) or not valid. Each closes its alert
 * and leaves the member on the phone step to enter another number.
 */
package app.login.phoneverify

import android.content.DialogInterface

class Api3702DialogListener private constructor() : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }

    companion object {
        @JvmField
        val instance = Api3702DialogListener()
    }
}

class CheckPhoneErrorDialogListener private constructor() : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }

    companion object {
        @JvmField
        val instance = CheckPhoneErrorDialogListener()
    }
}
