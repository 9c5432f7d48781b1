/*
 * Declares a RouteProvider with a fixed key, BindingFavoriteLocationFragmentArgs as its argument
 * type, and LoginInterceptor as its only interceptor.
 */
package app.router.routes

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.BindingFavoriteLocationFragmentArgs
import kotlin.reflect.KClass
import router.RouteProvider

object BindingFavoriteLocationFragmentRoute : RouteProvider {
    override val key: String = "com.torlanix.base.router.args.BindingFavoriteLocationFragment"
    /**
     * The getter returns a new list each time, so edits by a caller are not kept.
     */
    override val interceptors: ArrayList<String>
        get() = arrayListOf(LoginInterceptor::class.java.name)
    override val argsClass: KClass<*> = BindingFavoriteLocationFragmentArgs::class
}
