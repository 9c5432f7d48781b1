/*
 * Runs before a route opens. Returns true when it took over the navigation, which then stops.
 * Routes name interceptors by class name; the router creates them with their no-argument constructor.
 */
package com.torlanix.nineyirouter.airport

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta

interface RouteInterceptor {
    fun intercept(context: Context, meta: RouteMeta, config: Any?): Boolean
}
