package com.torlanix.base.router.external

import android.content.Context
import android.content.Intent

import com.torlanix.nineyirouter.RouteMeta

import determiner.RouteDeterminer

import app.route.RouteFactory

class PhoneCallUrlDeterminer : RouteDeterminer<String>() {

    override fun targetClass() = String::class

    /**
     * The whole string must match, so "tel:0212345678" passes while "tel:+1234" or a number with
     * dashes does not.
     */
    override fun isMatch(target: String) = Regex("tel:\\d+").matches(target)

    override fun createRouteMeta(context: Context, target: String): RouteMeta {
        // Matching URLs are routed to the dialer by building a dial-intent external route.
        return RouteFactory.externalDestinationRoute(target, Intent.FLAG_ACTIVITY_CLEAR_TASK, action = Intent.ACTION_DIAL)
    }

}
