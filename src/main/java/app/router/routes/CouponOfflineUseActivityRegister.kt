/*
 * Registers CouponOfflineUseActivity by class name against CouponOfflineUseRoute.
 * CouponActivityRoutes invokes it as the first of three coupon registrations.
 */
package app.router.routes

import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity
import navigation.NavigationRegistry

object CouponOfflineUseActivityRegister : (NavigationRegistry) -> Unit {
    override fun invoke(p1: NavigationRegistry) {
        p1.register(CouponOfflineUseActivity::class.java.name, CouponOfflineUseRoute)
    }
}
