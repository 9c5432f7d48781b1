/*
 * Declares a RouteProvider with a fixed key, StoreStockQueryFragmentArg as its argument type and
 * no interceptors.
 */
package app.router.routes

import com.torlanix.base.router.args.StoreStockQueryFragmentArg
import kotlin.reflect.KClass
import router.RouteProvider

object StoreStockQueryFragmentRoute : RouteProvider {
    override val key: String = "com.torlanix.base.router.args.StoreStockQueryFragment"
    /**
     * A new empty list is built on each read.
     */
    override val interceptors: ArrayList<String>
        get() = ArrayList()
    override val argsClass: KClass<*> = StoreStockQueryFragmentArg::class
}
