/*
 * Creates a route for a legacy web page: the URL and an optional title go into args that are
 * attached to the metadata found under a fixed key.
 */
package router

import com.torlanix.base.router.args.LegacyDcWebArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouteTable
import app.router.routes.LegacyDcWebRouteLambda

fun legacyDcWebRoute(url: String, title: String?): RouteMeta {
    val args = LegacyDcWebArgs(url = url, title = title)
    val meta = RouteTable.Companion.getRouteMeta("com.torlanix.base.router.args.LegacyDcWeb")
    meta.withInfo(LegacyDcWebRouteLambda(args))
    return meta
}
