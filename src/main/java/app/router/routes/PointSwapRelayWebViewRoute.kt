/*
 * Describes the point swap relay route: a string lookup key, WebFragmentArgs as its argument
 * class, and an empty interceptor list.
 */
package app.router.routes

import args.WebFragmentArgs
import kotlin.reflect.KClass
import provider.RouteProvider

object PointSwapRelayWebViewRoute : RouteProvider {
    override fun getKey(): String = "com.torlanix.base.router.args.PointSwapRelayWebView"
    override fun getArgsClass(): KClass<*> = WebFragmentArgs::class
    override fun getInterceptors(): ArrayList<String> = arrayListOf()
}
