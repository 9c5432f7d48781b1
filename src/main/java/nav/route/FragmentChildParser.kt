/*
 * Acts as the RouteManager.forEachChild callback over the children of an nydestination element. It
 * forwards args and nyinterceptor elements to RouteManager with the destination and ignores all
 * other tags, including parentargs.
 */
package nav.route

import android.content.res.Resources
import android.util.AttributeSet
import org.xmlpull.v1.XmlPullParser

internal class FragmentChildParser(
    depth: Int, resource: Resources, attrs: AttributeSet, routeBuilder: RouteManager, route: RouteDestination, parser: XmlPullParser
) : (XmlPullParser) -> Unit {
    private val parser = parser
    private val route = route
    private val routeBuilder = routeBuilder
    private val attrs = attrs
    private val resource = resource
    private val depth = depth

    override fun invoke(current: XmlPullParser) {
        // Dispatch reads the tag from the constructor's parser; the current argument is not used.
        when (parser.name) {
            "args" -> {
                RouteManager.parseArgs(depth, resource, attrs, routeBuilder, route)
            }
            "nyinterceptor" -> {
                RouteManager.parseInterceptor(resource, attrs, routeBuilder, route)
            }
        }
    }
}
