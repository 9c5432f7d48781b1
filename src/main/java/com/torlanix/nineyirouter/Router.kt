/*
 * The router: holds the route table built at the app's start and hands out a RouteMeta for a key.
 * init builds the table from the four aggregators and from the route XML (res/xml/nyroutes.xml).
 */
package com.torlanix.nineyirouter

import android.content.Context
import app.router.routes.CouponActivityRoutes
import app.router.routes.HotSaleRankingRouteBuilder
import app.router.routes.RouteRegistrar
import app.router.routes.RouteTableBuilder
import com.torlanix.R
import nav.route.RouteManager

class Router private constructor() {

    companion object {
        private val router = Router()

        /** Builds the route table once; the app's start calls it with the application context. */
        @JvmStatic
        @Synchronized
        fun init(context: Context) {
            if (RouteTable.table.isNotEmpty()) return
            val builder = RouteTable.Builder()
            RouteRegistrar(builder)
            RouteTableBuilder(builder)
            CouponActivityRoutes(builder)
            HotSaleRankingRouteBuilder(builder)
            RouteTable.table.putAll(builder.destinations)
            RouteManager.load(context.resources, R.xml.nyroutes).forEach { (key, destination) ->
                RouteTable.table[key] = destination
            }
        }

        @JvmStatic
        fun instance(): Router = router

        @JvmStatic
        fun build(key: String): RouteMeta = RouteMeta(key)

        @JvmStatic
        fun route(key: String): RouteMeta = RouteMeta(key)

        @JvmStatic
        fun from(key: String): RouteMeta = RouteMeta(key)

        @JvmStatic
        fun findRoute(router: Router, path: String): RouteMeta = RouteMeta(path)
    }
}

/** Builds a RouteMeta by key. */
object RouteMetaFactory {
    @JvmStatic
    fun build(key: String): RouteMeta = RouteMeta(key)
}
