/*
 * A NavigationAction that navigates a RouteMeta.
 */
package routing

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import navigator.NavigationAction

class RouteNavigator(val routeMeta: RouteMeta) : NavigationAction {
    override fun navigate(context: Context) {
        // Hands the caller's context straight to the route meta, with the second argument left
        // null.
        routeMeta.navigate(context, null)
    }
}
