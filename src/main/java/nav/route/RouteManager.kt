/*
 * Reads the route XML: the nyactivity, nyfragment and nydestination children of its root element
 * become RouteDestinations (through RouteXmlHandler), keyed by the entry name of their android:id.
 * Their args children declare arguments (name, argType, valueClass, defaultValue, required) and
 * their nyinterceptor children name interceptor classes (name).
 */
package nav.route

import android.content.res.Resources
import android.util.AttributeSet
import android.util.Xml
import com.torlanix.nineyirouter.routeargs.RouteArgument
import org.xmlpull.v1.XmlPullParser

class RouteManager {

    enum class LaunchFlag(val value: Int) {
        ClearTop(0), ClearTopNewTask(1), NewTask(2), NewTaskClearTop(3), NewTaskClearTask(4), Default(-1)
    }

    companion object {

        /** The routes of an XML resource by key, in document order. */
        @JvmStatic
        fun load(resources: Resources, xmlRes: Int): LinkedHashMap<String, RouteDestination> {
            val destinations = LinkedHashMap<String, RouteDestination>()
            resources.getXml(xmlRes).use { parser ->
                val attrs = Xml.asAttributeSet(parser)
                while (parser.next() != XmlPullParser.START_TAG) continue
                forEachChild(parser, RouteXmlHandler(parser, RouteManager(), resources, attrs, parser.depth, destinations))
            }
            return destinations.values.associateByTo(LinkedHashMap()) { resources.getResourceEntryName(it.destinationId) }
        }

        /** Calls block at each child element of the element that the parser stands on. */
        @JvmStatic
        fun forEachChild(parser: XmlPullParser, block: (XmlPullParser) -> Unit) {
            val depth = parser.depth
            while (true) {
                val event = parser.next()
                if (event == XmlPullParser.END_DOCUMENT || (event == XmlPullParser.END_TAG && parser.depth <= depth)) return
                if (event == XmlPullParser.START_TAG && parser.depth == depth + 1) block(parser)
            }
        }

        @JvmStatic
        fun parseArgs(depth: Int, resource: Resources, attrs: AttributeSet, routeBuilder: RouteManager, route: RouteDestination) {
            route.arguments.add(readArgument(attrs))
        }

        @JvmStatic
        fun parseInterceptor(resource: Resources, attrs: AttributeSet, routeBuilder: RouteManager, route: RouteDestination) {
            route.interceptors.add(attrs.getAttributeValue(null, "name") ?: throw IllegalArgumentException("nyinterceptor needs a name"))
        }

        /** The argument that an args or parentargs element declares. */
        @JvmStatic
        fun readArgument(attrs: AttributeSet) = RouteArgument(
            key = attrs.getAttributeValue(null, "name") ?: throw IllegalArgumentException("args need a name"),
            type = attrs.getAttributeValue(null, "argType"),
            valueClass = attrs.getAttributeValue(null, "valueClass"),
            defaultValue = attrs.getAttributeValue(null, "defaultValue"),
            required = attrs.getAttributeBooleanValue(null, "required", false),
        )
    }
}
