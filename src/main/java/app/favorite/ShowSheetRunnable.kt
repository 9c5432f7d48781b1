/*
 * Runnable that invokes the sheet dialog's onShow callback, then makes the dialog visible and
 * expanded; nothing happens while the dialog is null.
 */
package app.favorite

import android.view.View
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment

class ShowSheetRunnable(private val sheet: NyBottomSheetDialogFragment) : Runnable {
    override fun run() {
        sheet.apply {
            dialog?.apply {
                onShow?.invoke()
                visibility = View.VISIBLE
                // STATE_EXPANDED
                behavior.state = 3
            }
        }
    }
}
