/*
 * Keys of routes of the route XML (res/xml/nyroutes.xml), named by their android:id.
 */
package nav

/**
 * Each key equals its constant's name and must match an android:id entry name in the route XML,
 * because RouteManager.load keys routes by that entry name.
 */
object DefaultLambdas {
    const val routingLoginMainActivity = "routingLoginMainActivity"
    const val routingSearchActivity = "routingSearchActivity"
    const val routingCouponDetailActivity = "routingCouponDetailActivity"
    const val routingCouponProductActivity = "routingCouponProductActivity"
    const val routingCouponSelectStoreWebViewFragment = "routingCouponSelectStoreWebViewFragment"
    const val routingLoginChecksumFragment = "routingLoginChecksumFragment"
    const val routingExternalDestination = "routingExternalDestination"
    const val routingShopCouponDetailActivity = "routingShopCouponDetailActivity"
}
