/*
 * Decides whether a URL string should open in the external browser by matching it against a domain
 * list read as JSON from app config. On a match it builds a view-intent route in a new task.
 */
package com.torlanix.base.router.external

import android.content.Context
import android.content.Intent

import com.google.gson.reflect.TypeToken

import com.torlanix.base.config.AppConfig

import determiner.RouteDeterminer

import json.CookieDomains

import app.route.RouteFactory

import utils.UrlParser

class ExternalBrowserUrlDeterminer : RouteDeterminer<String>() {

    override fun targetClass() = String::class

    override fun isMatch(target: String): Boolean {
        // The domain list is parsed from the config once and then cached
        if (AppConfig.externalBrowserDomains.isEmpty()) {
            // A null result from Gson, such as for a JSON null, becomes an empty list. An empty
            // list leaves the cache empty, so parsing runs again on the next call.
            val domains: ArrayList<String>? = CookieDomains.gson.fromJson(
                AppConfig.externalBrowserConfig.externalBrowserListPrefs,
                object : TypeToken<ArrayList<String>>() {}.type
            )
            AppConfig.externalBrowserDomains = domains ?: ArrayList()
        }
        for (domain in AppConfig.externalBrowserDomains) {
            if (UrlParser.matches(target, domain)) {
                return true
            }
        }
        return false
    }

    override fun createRouteMeta(context: Context, target: String) =
        RouteFactory.externalDestinationRoute(target, Intent.FLAG_ACTIVITY_NEW_TASK, action = Intent.ACTION_VIEW)

}
