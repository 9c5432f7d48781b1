/*
 * Describes the point swap relay route: a string lookup key, WebFragmentArgs as its argument
 * class, and an empty interceptor list.
 */
package app.router.routes

import args.WebFragmentArgs
import kotlin.reflect.KClass
import provider.RouteProvider

object PointSwapRelayWebViewRoute : RouteProvider {
    override val key: String get() = "com.torlanix.base.router.args.PointSwapRelayWebView"
    override val routeClass: KClass<*> get() = WebFragmentArgs::class
    override val interceptors: ArrayList<String> get() = arrayListOf()
}
