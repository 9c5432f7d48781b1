/*
 * Declares a RouteProvider with a fixed key, MyTradesDetailFragmentArgs as its argument type, and
 * LoginInterceptor as its one interceptor.
 */
package app.router.routes

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MyTradesDetailFragmentArgs
import kotlin.reflect.KClass
import router.RouteProvider

object MyTradesDetailFragmentRoute : RouteProvider {
    /**
     * This key string does not end in Fragment, unlike the object name.
     */
    override val key: String = "com.torlanix.base.router.args.MyTradesDetail"
    override val interceptors: ArrayList<String>
        get() = arrayListOf(LoginInterceptor::class.java.name)
    override val argsClass: KClass<*> = MyTradesDetailFragmentArgs::class
}
