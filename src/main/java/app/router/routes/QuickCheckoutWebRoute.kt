/*
 * Describes the quick checkout web route with three things: its string key, the argument class
 * QuickCheckoutWebFragmentArgs, and an interceptor list that holds only the login interceptor's
 * class name.
 */
package app.router.routes

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.QuickCheckoutWebFragmentArgs
import kotlin.reflect.KClass
import routing.RouteProvider

internal object QuickCheckoutWebRoute : RouteProvider {
    override fun getKey(): String {
        return "com.torlanix.base.router.args.QuickCheckoutWebFragment"
    }

    override fun getArgsClass(): KClass<*> = QuickCheckoutWebFragmentArgs::class

    override fun getInterceptors(): ArrayList<String> = arrayListOf<String>().apply {
        add(
            LoginInterceptor::class.java.name
        )
    }
}
