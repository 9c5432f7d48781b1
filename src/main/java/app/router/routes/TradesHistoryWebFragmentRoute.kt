/*
 * Declares a RouteProvider with a fixed key, TradesHistoryWebFragmentArgs as its argument type,
 * and LoginInterceptor as its one interceptor.
 */
package app.router.routes

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.TradesHistoryWebFragmentArgs
import kotlin.reflect.KClass
import router.RouteProvider

object TradesHistoryWebFragmentRoute : RouteProvider {
    override val key: String = "com.torlanix.base.router.args.TradesHistoryWebFragment"
    /**
     * A new single-item list is built on every read.
     */
    override val interceptors: ArrayList<String>
        get() = arrayListOf(LoginInterceptor::class.java.name)
    override val argsClass: KClass<*> = TradesHistoryWebFragmentArgs::class
}
