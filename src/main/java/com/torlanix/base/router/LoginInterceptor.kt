/*
 * Sends a user who isn't logged in to the login route, which gets the route asked for as the one
 * to open after login; a logged-in user goes on to the route. The login state is the user
 * session's (session.UserSession.isLoggedIn): the app's start sets isLoggedIn to read it.
 */
package com.torlanix.base.router

import android.content.Context
import app.route.RouteFactory
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouteInterceptor

open class LoginInterceptor : RouteInterceptor {
    override fun intercept(context: Context, meta: RouteMeta, config: Any?): Boolean {
        if (isLoggedIn()) return false
        RouteFactory.loginMainRouteWithOptions(original = meta).navigate(context, null)
        return true
    }

    companion object {
        /** Reads the user session's login state; until the app's start sets it, nobody is logged in. */
        @JvmStatic
        var isLoggedIn: () -> Boolean = { false }
    }
}
