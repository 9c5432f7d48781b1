/*
 * Groups the three coupon screen registrations, passing each register object to the RouteScope in
 * a fixed order.
 */
package app.router.routes

import navigation.RouteScope

object CouponActivityRoutes : (RouteScope) -> Unit {
    override fun invoke(p1: RouteScope) {
        p1.registry(CouponOfflineUseActivityRegister)
        p1.registry(CouponStoreChooseActivityRegister)
        p1.registry(CouponMainActivityV2Register)
    }
}
