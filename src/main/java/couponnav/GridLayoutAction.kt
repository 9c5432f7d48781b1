package couponnav

import androidx.annotation.StringRes
import resources.R

/** The coupon zone's tabs, in tab order: each with its title and the route key of its page. */
enum class GridLayoutAction(@StringRes val titleId: Int, @StringRes val routeId: Int) {
    CouponList(R.string.coupon_main_tab_list, R.string.coupon_main_route_list),
    MyCoupon(R.string.coupon_main_tab_my, R.string.coupon_main_route_my),
    CouponHistory(R.string.coupon_main_tab_history, R.string.coupon_main_route_history)
}
