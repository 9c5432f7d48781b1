/*
 * Takes activity registrations written as NavigationRegistry extensions (HotSaleRankingRouteBuilder).
 */
package navigation

interface RouteBuilder {
    fun nyactivity(registration: NavigationRegistry.() -> Unit)
}
