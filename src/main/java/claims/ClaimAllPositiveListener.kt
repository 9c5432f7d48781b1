package claims

import android.content.DialogInterface
import com.torlanix.module.coupon.ui.list.CouponListView

/** The claim-all dialog's claim button: kind 1 takes every coupon that can still be taken. */
class ClaimAllPositiveListener(private val view: CouponListView, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (kind == 1) {
            view.presenter.claimAll()
        }
    }
}
