/*
 * Describes the route for CouponStoreChooseActivityArg with a fixed lookup key and no
 * interceptors. The getter returns a new empty list on each read.
 */
package app.router.routes

import app.router.provider.RouteProvider
import com.torlanix.base.router.args.coupon.CouponStoreChooseActivityArg
import kotlin.reflect.KClass

object CouponStoreChooseActivityRoute : RouteProvider {
    override val argsClass: KClass<*> = CouponStoreChooseActivityArg::class
    override val interceptors: ArrayList<String>
        get() = arrayListOf()
    override val key: String = "com.torlanix.base.router.args.coupon.CouponStoreChooseActivity"
}
