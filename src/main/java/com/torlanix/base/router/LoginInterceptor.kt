/*
 * Sends a user who isn't logged in to the login route, which gets the route asked for as the one
 * to open after login; a logged-in user goes on to the route. The login state is the user
 * session's: an auth token is stored (membership.MemberState).
 */
package com.torlanix.base.router

import android.content.Context
import app.route.RouteFactory
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouteInterceptor
import membership.MemberState

open class LoginInterceptor : RouteInterceptor {
    override fun intercept(context: Context, meta: RouteMeta, config: Any?): Boolean {
        if (MemberState.isLoggedIn()) return false
        RouteFactory.loginMainRouteWithOptions(original = meta).navigate(context, null)
        return true
    }

    companion object {
        @JvmStatic
        fun isLoggedIn(): Boolean = MemberState.isLoggedIn()
    }
}
