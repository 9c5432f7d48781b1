/*
 * Declares a RouteProvider with a fixed key, BrandSalePageArg as its argument type and no
 * interceptors.
 */
package app.router.routes

import com.torlanix.base.router.args.brands.BrandSalePageArg
import kotlin.reflect.KClass
import router.RouteProvider

object BrandSalePageActivityRoute : RouteProvider {
    override val key: String = "com.torlanix.base.router.args.brands.BrandSalePageActivity"
    /**
     * A fresh empty list is returned on each read.
     */
    override val interceptors: ArrayList<String>
        get() = ArrayList()
    override val argsClass: KClass<*> = BrandSalePageArg::class
}
