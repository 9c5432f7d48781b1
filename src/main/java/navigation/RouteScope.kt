/*
 * Takes activity registrations (CouponActivityRoutes).
 */
package navigation

interface RouteScope {
    fun registry(registration: (NavigationRegistry) -> Unit)
}
