/*
 * Route provider for one fragment key that uses MemberLevelWebFragmentArgs as its argument class
 * and returns a new empty interceptor list on each call.
 */
package app.router.routes

import com.torlanix.base.router.args.MemberLevelWebFragmentArgs
import kotlin.reflect.KClass
import routing.RouteProvider

internal object MemberLevelWebRoute :
    RouteProvider {
    override fun getArgsClass(): KClass<*> {
        return MemberLevelWebFragmentArgs::class
    }

    override fun getInterceptors(): ArrayList<Any> {
        return arrayListOf<Any>()
    }

    override fun getKey(): String = "com.torlanix.base.router.args.MemberLevelWebFragment"
}
