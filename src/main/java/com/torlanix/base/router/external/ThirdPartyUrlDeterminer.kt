/*
 * Detects URLs that belong to a known third-party app, by http(s) host or by custom scheme. It
 * routes them to that app, or to its store page if the app is not installed. isMatch saves the
 * matched package name in a field that createRouteMeta reads, so createRouteMeta must follow a
 * successful isMatch on the same instance.
 */
package com.torlanix.base.router.external

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.torlanix.nineyirouter.RouteMeta

import determiner.RouteDeterminer

import app.route.RouteFactory

import thirdparty.ThirdPartyApp

import utils.ThemeColorUtils

class ThirdPartyUrlDeterminer : RouteDeterminer<String>() {

    override fun targetClass() = String::class

    override fun isMatch(target: String): Boolean {
        val uri = Uri.parse(target)
        uri ?: return false

        val scheme = uri.scheme
        val host = uri.host
        // Web URLs are compared by host against each app's domain, and all other URLs by scheme.
        // The first app in declaration order that matches wins.
        val targetThirdParty = ThirdPartyApp.values().find { thirdParty ->
            when (scheme) {
                "http", "https" -> {
                    thirdParty.domain.contains(host)
                }

                else -> {
                    thirdParty.scheme.contains(scheme)
                }
            }
        }

        packageName = targetThirdParty?.packageName
        return packageName != null
    }

    /**
     * ThirdParty App 確認完畢後暫存下來的值.
     */
    private var packageName: String? = null

    override fun createRouteMeta(context: Context, target: String): RouteMeta {
        val url = if (ThemeColorUtils.isAppInstalled(context, packageName)) {
            target
        } else {
            "market://details?id=$packageName"
        }

        return RouteFactory.externalDestinationRoute(url, Intent.FLAG_ACTIVITY_NEW_TASK, action = Intent.ACTION_VIEW)
    }
}
