package couponlist

import com.torlanix.module.coupon.ui.list.CouponListView

/** A tap on a coupon row: the presenter takes the coupon or opens it. */
class ItemClickListener(private val view: CouponListView) {
    fun onItemClick(position: Int) = view.presenter.onCouponClick(position)
}
