/*
 * Route provider for the accumulative consumption web fragment key, using
 * AccumulativeConsumptionWebFragmentArgs as its argument class and returning a new empty
 * interceptor list on every call.
 */
package app.router.routes

import com.torlanix.base.router.args.AccumulativeConsumptionWebFragmentArgs
import kotlin.reflect.KClass
import routing.RouteProvider

internal object AccumulativeConsumptionWebRoute :
    RouteProvider {
    override fun getArgsClass(): KClass<*> {
        return AccumulativeConsumptionWebFragmentArgs::class
    }

    override fun getInterceptors(): ArrayList<Any> {
        return arrayListOf<Any>()
    }

    override fun getKey(): String = "com.torlanix.base.router.args.AccumulativeConsumptionWebFragment"
}
