/*
 * Declares a RouteProvider with a fixed key, AddOnsExtraPurchaseListWebArgs as its argument type
 * and no interceptors.
 */
package app.router.routes

import com.torlanix.base.router.args.AddOnsExtraPurchaseListWebArgs
import kotlin.reflect.KClass
import router.RouteProvider

object AddOnsExtraPurchaseListWebRoute : RouteProvider {
    override val key: String = "com.torlanix.base.router.args.AddOnsExtraPurchaseListWeb"
    /**
     * A new empty list is built on each read.
     */
    override val interceptors: ArrayList<String>
        get() = ArrayList()
    override val argsClass: KClass<*> = AddOnsExtraPurchaseListWebArgs::class
}
