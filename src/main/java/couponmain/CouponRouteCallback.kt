package couponmain

import com.torlanix.module.coupon.ui.main.CouponMainFragment
import com.torlanix.nineyirouter.FragmentContainerAction
import couponnav.GridLayoutAction
import nav.route.RouteInfo
import resources.R

/** Puts a coupon zone page into the zone's content frame, under its route name as tag. */
class CouponRouteCallback(
    private val routeName: String,
    private val action: GridLayoutAction,
    private val fragment: CouponMainFragment
) : (RouteInfo) -> Unit {
    override fun invoke(info: RouteInfo) = FragmentContainerAction(R.id.coupon_main_content).invoke(info)
}
