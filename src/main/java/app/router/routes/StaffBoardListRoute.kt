/*
 * Route provider for the staff board list fragment key, with StaffBoardListFragmentArgs as its
 * argument class and an empty interceptor list.
 */
package app.router.routes

import com.torlanix.base.router.args.StaffBoardListFragmentArgs
import kotlin.reflect.KClass
import routing.RouteProvider

internal object StaffBoardListRoute :
    RouteProvider {
    override fun getArgsClass(): KClass<*> {
        return StaffBoardListFragmentArgs::class
    }

    override fun getInterceptors(): ArrayList<Any> {
        return arrayListOf<Any>()
    }

    override fun getKey(): String = "com.torlanix.base.router.args.StaffBoardListFragment"
}
