/*
 * Describes a route that pairs ContentRedirectActivityArgs with a key string. Its interceptor list
 * is empty and is rebuilt on every read.
 */
package app.router.routes

import app.router.provider.RouteProvider
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import kotlin.reflect.KClass

object ContentFragmentHolderActivityRoute : RouteProvider {
    override val argsClass: KClass<*> = ContentRedirectActivityArgs::class
    override val interceptors: ArrayList<String>
        get() = arrayListOf()
    override val key: String = "com.torlanix.ContentFragmentHolderActivity"
}
