/*
 * Builds route metadata for the offline coupon screen from its key string, then attaches a lambda
 * that applies routeArgs to the route info.
 *
 * Describes a route that binds CouponOfflineUseActivityArgs from the coupon module to a lookup
 * key. Its interceptor list is always empty.
 */
package app.router.routes

import app.route.RouteFactory
import app.router.provider.RouteProvider
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouteMetaFactory
import kotlin.reflect.KClass

internal fun RouteFactory.createCouponOfflineUseRoute(
    routeArgs: CouponOfflineUseActivityArgs
): RouteMeta {
    val meta = RouteMetaFactory.build("com.torlanix.module.coupon.router.CouponOfflineUse")
    meta.withInfo(CouponOfflineUseArgsLambda(routeArgs))
    return meta
}

object CouponOfflineUseRoute : RouteProvider {
    override val argsClass: KClass<*> = CouponOfflineUseActivityArgs::class
    override val interceptors: ArrayList<String>
        get() = arrayListOf()
    override val key: String = "com.torlanix.module.coupon.router.CouponOfflineUse"
}
