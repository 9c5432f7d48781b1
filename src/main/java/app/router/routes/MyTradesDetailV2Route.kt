/*
 * Describes the route for MyTradesDetailFragmentArgs. It gives the args class and a fixed lookup
 * key, and names LoginInterceptor by its Java class name as the only interceptor.
 */
package app.router.routes

import app.router.provider.RouteProvider
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MyTradesDetailFragmentArgs
import kotlin.reflect.KClass

object MyTradesDetailV2Route : RouteProvider {
    override val argsClass: KClass<*> = MyTradesDetailFragmentArgs::class
    /**
     * The getter builds a new list on every read, so a caller that adds to it changes nothing
     * stored here.
     */
    override val interceptors: ArrayList<String>
        get() = arrayListOf(LoginInterceptor::class.java.name)
    override val key: String = "com.torlanix.base.router.args.MyTradesDetailV2"
}
