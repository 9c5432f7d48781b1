/*
 * Builder callback that passes the hot-sale ranking registry extension to nyactivity.
 */
package app.router.routes

import navigation.RouteBuilder

public object HotSaleRankingRouteBuilder : (RouteBuilder) -> Unit {
    override fun invoke(routeBuilder: RouteBuilder) {
        routeBuilder.nyactivity(hotSaleRankingRoute2)
    }
}
