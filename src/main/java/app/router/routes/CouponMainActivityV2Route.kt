/*
 * Describes the route for CouponMainActivityV2Arg with a fixed lookup key and an empty interceptor
 * list, so no interceptor class names are attached.
 */
package app.router.routes

import app.router.provider.RouteProvider
import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import kotlin.reflect.KClass

object CouponMainActivityV2Route : RouteProvider {
    override val argsClass: KClass<*> = CouponMainActivityV2Arg::class
    override val interceptors: ArrayList<String>
        get() = arrayListOf()
    override val key: String = "com.torlanix.base.router.args.coupon.CouponMainActivityV2"
}
