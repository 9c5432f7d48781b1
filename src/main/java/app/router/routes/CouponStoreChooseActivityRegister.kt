/*
 * Registers CouponStoreChooseActivity by class name against CouponStoreChooseActivityRoute.
 * CouponActivityRoutes calls it alongside the other coupon screens.
 */
package app.router.routes

import com.torlanix.module.coupon.uiv2.take.CouponStoreChooseActivity
import navigation.NavigationRegistry

object CouponStoreChooseActivityRegister : (NavigationRegistry) -> Unit {
    override fun invoke(p1: NavigationRegistry) {
        p1.register(CouponStoreChooseActivity::class.java.name, CouponStoreChooseActivityRoute)
    }
}
