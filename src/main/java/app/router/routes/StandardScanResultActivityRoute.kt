/*
 * Declares a RouteProvider with a fixed key, StandardScanResultActivityArgs as its argument type
 * and no interceptors.
 */
package app.router.routes

import com.torlanix.base.router.args.StandardScanResultActivityArgs
import kotlin.reflect.KClass
import router.RouteProvider

object StandardScanResultActivityRoute : RouteProvider {
    override val key: String = "com.torlanix.base.router.args.StandardScanResultActivity"
    /**
     * Returns a fresh empty list on each read.
     */
    override val interceptors: ArrayList<String>
        get() = ArrayList()
    override val argsClass: KClass<*> = StandardScanResultActivityArgs::class
}
