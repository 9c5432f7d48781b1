package app.toggle

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.coupon.DialogNegativeListener
import app.coupon.DialogPositiveListener

/**
 * Asks to confirm a switch's change; the positive button hands true and the negative button false to the
 * switch holder's onToggle (through the dialog listeners' non-zero kind).
 */
class ToggleConfirmDialog(
    private val context: Context,
    private val message: String,
    private val positiveText: String,
    private val negativeText: String,
    val switchHolder: SwitchHolder
) {
    class SwitchHolder(val onToggle: (Boolean) -> Unit)

    fun show() {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(positiveText, DialogPositiveListener(this, 1))
            .setNegativeButton(negativeText, DialogNegativeListener(this, 1))
            .show()
    }
}
