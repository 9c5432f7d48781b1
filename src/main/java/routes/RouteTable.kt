/*
 * Keys of routes of the route XML (res/xml/nyroutes.xml), named by their android:id.
 */
package routes

object RouteTable {
    const val routingCouponPointExchangeListActivity = "routingCouponPointExchangeListActivity"
}
