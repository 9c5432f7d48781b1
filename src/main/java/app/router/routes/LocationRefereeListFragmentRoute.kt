/*
 * Describes the location-referee list screen: its string key, LocationRefereeListFragmentArgs as
 * the args type, and an empty interceptor list. LocationRefereeListFragmentRegister pairs it with
 * the fragment class.
 */
package app.router.routes

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.router.args.LocationRefereeListFragmentArgs
import kotlin.reflect.KClass
import provider.RouteProvider

@StabilityInferred(parameters = 1)
object LocationRefereeListFragmentRoute : RouteProvider {
    override fun getKey(): String {
        return "com.torlanix.base.router.args.LocationRefereeListFragment"
    }

    override fun getArgsClass(): KClass<*> {
        return LocationRefereeListFragmentArgs::class
    }

    override fun getInterceptors(): ArrayList<String> {
        return arrayListOf()
    }
}
