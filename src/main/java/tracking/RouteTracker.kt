/*
 * Tracks the routes that the app opens. Stand-in for the analytics service: each route is written to the log.
 */
package tracking

import android.util.Log
import com.torlanix.nineyirouter.RouteMeta

object RouteTracker {
    @JvmStatic
    fun track(route: RouteMeta) {
        Log.i("RouteTracker", route.key)
    }
}
