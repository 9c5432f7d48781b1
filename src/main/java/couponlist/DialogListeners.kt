package couponlist

import android.content.DialogInterface
import com.torlanix.module.coupon.ui.list.CouponListView

/** The claim-all dialog's "I know" button: closes the dialog. */
class DismissListener(private val view: CouponListView) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}

/** A message dialog's OK button: closes the dialog. */
class MessageDialogListener(private val view: CouponListView) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}

/** An alert's OK button: closes the alert and, for kind 0, loads the list again. */
class AlertDialogListener(private val view: CouponListView, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (kind == 0) view.presenter.loadCouponList()
    }
}

/** The login prompt's OK button: kind 0 opens the login screen. */
class LoginDialogListener(private val view: CouponListView, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (kind == 0) view.navigateToLogin()
    }
}

/** The coupon dialog's button: kind 0 loads the list again, so the taken coupon shows its new state. */
class CouponDialogListener(private val view: CouponListView, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (kind == 0) view.presenter.loadCouponList()
    }
}
