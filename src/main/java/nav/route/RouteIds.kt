/*
 * Keys of routes of the route XML (res/xml/nyroutes.xml), named by their android:id.
 */
package nav.route

object RouteIds {
    const val routingLoginMainFragment = "routingLoginMainFragment"
}
