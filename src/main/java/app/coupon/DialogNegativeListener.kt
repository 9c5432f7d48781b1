/*
 * Routes a dialog's negative-button click to a handler on its owner, chosen by kind; the dialog
 * and button index arguments are ignored.
 */
package app.coupon

import android.content.DialogInterface
import app.toggle.ToggleConfirmDialog

class DialogNegativeListener(
    @JvmField
    val owner: Any,
    private val kind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // kind 0 belongs to the gift coupon dialog, any other kind to the toggle confirm dialog
        when (kind) {
            // A null negativeBehavior makes the click do nothing, and an owner whose type doesn't
            // match its kind throws ClassCastException; the toggle branch passes false.
            0 -> (owner as GiftCouponDialog.DialogBehavior).negativeBehavior?.invoke()
            else -> (owner as ToggleConfirmDialog).switchHolder.onToggle.invoke(false)
        }
    }
}
