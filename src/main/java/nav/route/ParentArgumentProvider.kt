/*
 * Supplies, through its no-argument invoke operator, the RouteArgument that FragmentRouteParser
 * writes into a parent bundle.
 */
package nav.route

import android.content.res.Resources
import android.util.AttributeSet
import com.torlanix.nineyirouter.routeargs.RouteArgument
import org.xmlpull.v1.XmlPullParser

internal class ParentArgumentProvider(
    depth: Int, resource: Resources, private val attrs: AttributeSet, routeBuilder: RouteManager, route: RouteDestination, parser: XmlPullParser
) {

    operator fun invoke(): RouteArgument = RouteManager.readArgument(attrs)

}
