/*
 * One route of the table: its key, kind, destination class, launch flags and animations, plus
 * the args class, the declared arguments and the interceptor class names.
 */
package nav.route

import com.torlanix.nineyirouter.ParentRouteTransInfo
import com.torlanix.nineyirouter.routeargs.RouteArgument
import nav.destination.DestinationType
import kotlin.reflect.KClass

class RouteDestination(
    val name: String,
    val type: DestinationType,
    val destinationClass: String,
    val destinationId: Int,
    val flag: Int?,
    val enterAnim: Int = -1,
    val exitAnim: Int = -1,
) {
    var parentTransInfo: ParentRouteTransInfo? = null
    var argsClass: KClass<*>? = null
    val arguments = mutableListOf<RouteArgument>()
    val interceptors = mutableListOf<String>()
}
