package app.coupon

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import resources.R

/** The coupon screens' confirm dialog: the message (under a title when one is given), a confirm and a cancel button. */
object CouponDialog {
    @JvmStatic
    fun show(context: Context, message: String, title: String?, confirmListener: View.OnClickListener): AlertDialog {
        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .show()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            dialog.dismiss()
            confirmListener.onClick(it)
        }
        return dialog
    }
}
