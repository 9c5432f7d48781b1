/*
 * Describes the shopping cart V2 route with its ShoppingCartV2Arg, for a logged-in user like the
 * shopping cart route.
 */
package app.router.routes

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.ShoppingCartV2Arg
import kotlin.reflect.KClass
import router.RouteProvider

object ShoppingCartV2ActivityRoute : RouteProvider {
    override val key: String = "com.torlanix.base.router.args.ShoppingCartV2Activity"
    override val interceptors: ArrayList<String>
        get() = arrayListOf(LoginInterceptor::class.java.name)
    override val argsClass: KClass<*> = ShoppingCartV2Arg::class
}
