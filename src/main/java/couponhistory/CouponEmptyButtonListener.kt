package couponhistory

import android.view.View
import app.router.routes.RouterFactory
import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import com.torlanix.module.coupon.ui.history.CouponHistoryView

/**
 * The empty coupon history's button: leads to a coupon zone tab through the view's listener when one is set, else
 * opens the coupon zone when the shop has it.
 */
class CouponEmptyButtonListener(
    private val view: CouponHistoryView,
    private val couponZoneEnabled: Boolean
) : View.OnClickListener {
    override fun onClick(v: View) {
        val listener = view.onGoToCouponTabListener
        if (listener != null) listener.goToCouponTab()
        else if (couponZoneEnabled) RouterFactory.couponMainActivityV2Route(CouponMainActivityV2Arg()).navigate(v.context, null)
    }
}
