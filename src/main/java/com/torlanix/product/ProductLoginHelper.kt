/*
 * Runs an action for a logged-in member; a shopper who isn't logged in is sent to the login route instead.
 */
package com.torlanix.product

import android.content.Context
import app.route.RouteFactory
import membership.MemberState

object ProductLoginHelper {
    fun checkLogin(context: Context, onLoggedIn: () -> Unit) {
        if (MemberState.isLoggedIn()) onLoggedIn() else RouteFactory.loginMainRoute().navigate(context, null)
    }
}
