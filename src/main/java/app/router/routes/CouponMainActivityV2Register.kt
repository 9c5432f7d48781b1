/*
 * Registers CouponMainActivityV2 by class name against CouponMainActivityV2Route. It is the last
 * of the three registrations in CouponActivityRoutes.
 */
package app.router.routes

import com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2
import navigation.NavigationRegistry

object CouponMainActivityV2Register : (NavigationRegistry) -> Unit {
    override fun invoke(p1: NavigationRegistry) {
        p1.register(CouponMainActivityV2::class.java.name, CouponMainActivityV2Route)
    }
}
