/*
 * Describes a route that binds CouponOfflineUseActivityArgs from the coupon module to a lookup
 * key. Its interceptor list is always empty.
 */
package app.router.routes

import app.router.provider.RouteProvider
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import kotlin.reflect.KClass

object CouponOfflineUseRoute : RouteProvider {
    override val argsClass: KClass<*> = CouponOfflineUseActivityArgs::class
    override val interceptors: ArrayList<String>
        get() = arrayListOf()
    override val key: String = "com.torlanix.module.coupon.router.CouponOfflineUse"
}
