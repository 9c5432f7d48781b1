/*
 * Describes the route for O2OLocationListFragmentArgs with its lookup key. It declares no
 * interceptors, and each read of the list yields a new empty ArrayList.
 */
package app.router.routes

import app.router.provider.RouteProvider
import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import kotlin.reflect.KClass

object O2OLocationListFragmentRoute : RouteProvider {
    override val argsClass: KClass<*> = O2OLocationListFragmentArgs::class
    override val interceptors: ArrayList<String>
        get() = arrayListOf()
    override val key: String = "com.torlanix.base.router.args.O2OLocationListFragment"
}
