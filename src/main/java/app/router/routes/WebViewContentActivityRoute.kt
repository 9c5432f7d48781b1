/*
 * Describes a route that binds WebActivityArgs to a key string, with no interceptors. The
 * interceptor getter creates a new empty list on each call.
 */
package app.router.routes

import app.router.provider.RouteProvider
import com.torlanix.base.router.args.WebActivityArgs
import kotlin.reflect.KClass

object WebViewContentActivityRoute : RouteProvider {
    override val argsClass: KClass<*> = WebActivityArgs::class
    override val interceptors: ArrayList<String>
        get() = arrayListOf()
    override val key: String = "com.torlanix.web.WebViewContentActivity"
}
