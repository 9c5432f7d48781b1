/*
 * Describes the route for MyTradesOrderArgs, which MyTradesOrderFragmentRegistration binds to
 * MyTradesOrderFragment. It names LoginInterceptor by class name as its only interceptor.
 */
package app.router.routes

import app.router.provider.RouteProvider
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MyTradesOrderArgs
import kotlin.reflect.KClass

object MyTradesOrderRoute : RouteProvider {
    override val argsClass: KClass<*> = MyTradesOrderArgs::class
    override val interceptors: ArrayList<String>
        get() = arrayListOf(LoginInterceptor::class.java.name)
    override val key: String = "com.torlanix.base.router.args.MyTradesOrder"
}
