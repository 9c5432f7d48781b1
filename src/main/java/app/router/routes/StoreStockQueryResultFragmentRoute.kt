/*
 * Declares a RouteProvider with a fixed key, StoreStockQueryResultFragmentArg as its argument type
 * and no interceptors.
 */
package app.router.routes

import com.torlanix.base.router.args.StoreStockQueryResultFragmentArg
import kotlin.reflect.KClass
import router.RouteProvider

object StoreStockQueryResultFragmentRoute : RouteProvider {
    override val key: String = "com.torlanix.base.router.args.StoreStockQueryResultFragment"
    /**
     * Returns a fresh empty list each time it is read.
     */
    override val interceptors: ArrayList<String>
        get() = ArrayList()
    override val argsClass: KClass<*> = StoreStockQueryResultFragmentArg::class
}
