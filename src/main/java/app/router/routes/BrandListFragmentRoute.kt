/*
 * Declares a RouteProvider with a fixed key, BrandListFragmentArg as its argument type and no
 * interceptors.
 */
package app.router.routes

import com.torlanix.base.router.args.brands.BrandListFragmentArg
import kotlin.reflect.KClass
import router.RouteProvider

object BrandListFragmentRoute : RouteProvider {
    override val key: String = "com.torlanix.base.router.args.brands.BrandListFragment"
    /**
     * A new empty list is built on each read.
     */
    override val interceptors: ArrayList<String>
        get() = ArrayList()
    override val argsClass: KClass<*> = BrandListFragmentArg::class
}
