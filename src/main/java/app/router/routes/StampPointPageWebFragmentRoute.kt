/*
 * Declares a RouteProvider that pairs a fixed key with StampPointPageWebFragmentArg and lists
 * LoginInterceptor as its one interceptor.
 */
package app.router.routes

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.StampPointPageWebFragmentArg
import kotlin.reflect.KClass
import router.RouteProvider

object StampPointPageWebFragmentRoute : RouteProvider {
    override val key: String = "com.torlanix.base.router.args.StampPointPageWebFragment"
    /**
     * The getter builds a new list on every read, so a caller's changes never carry over to the
     * next read.
     */
    override val interceptors: ArrayList<String>
        get() = arrayListOf(LoginInterceptor::class.java.name)
    override val argsClass: KClass<*> = StampPointPageWebFragmentArg::class
}
