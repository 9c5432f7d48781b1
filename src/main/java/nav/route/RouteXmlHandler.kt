/*
 * Turns each route element met while walking a navigation XML resource into a RouteDestination and
 * records it by name. An instance is passed as the per-element callback to
 * RouteManager.forEachChild. On each call it reads the tag name from the stored parser, pulls the
 * element's attributes into a TypedArray and builds the destination. It then hands the same parser
 * to a child parser, which walks the nested elements and passes args and interceptor elements to
 * RouteManager together with that destination. Only after the children are walked is the
 * destination stored in the shared destinations map, so the map only ever receives entries whose
 * children have been processed.
 */
package nav.route

import android.content.Intent
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.util.AttributeSet
import androidx.core.content.res.getResourceIdOrThrow
import nav.destination.DestinationType
import org.xmlpull.v1.XmlPullParser

/**
 * destinations is supplied by the caller and filled in document order. Because it is a
 * LinkedHashMap, a later element with a name already in use replaces the earlier destination but
 * keeps the original position.
 */
class RouteXmlHandler(
    private val parser: XmlResourceParser,
    private val routeManager: RouteManager,
    private val resource: Resources,
    private val attrs: AttributeSet,
    private val depth: Int,
    private val destinations: LinkedHashMap<String, RouteDestination>,
) : (XmlPullParser) -> Unit {

    override fun invoke(current: XmlPullParser) {

        // Dispatch reads the tag from the constructor's parser rather than from the current
        // argument. Any tag other than the three below is skipped without reading attributes.
        when(parser.name){
            "nyfragment" -> {

                val array = resource.obtainAttributes(attrs, RouteResourceIds.NyRouteFragment)

                // The parent key is optional and may be null here. FragmentRouteParser insists on
                // it only when a parentargs child appears.
                val deeplinkKey = array.getString(RouteResourceIds.NyRouteFragment_parent)

                val name = array.getString(RouteResourceIds.NyRouteFragment_android_name)
                    ?: throw IllegalArgumentException("fragment destination need a name")

                val destinationName = array.getString(RouteResourceIds.NyRouteFragment_android_name)
                    ?: throw IllegalArgumentException("destination should have a name")

                // Fragment destinations take their class from android:name. A missing android:id
                // makes getResourceIdOrThrow throw IllegalArgumentException, and absent animation
                // attributes read as -1.
                val destination = RouteDestination(
                    name = destinationName,
                    type = DestinationType.FRAGMENT,
                    destinationClass = array.getString(RouteResourceIds.NyRouteFragment_android_name)
                        ?: throw IllegalArgumentException("destination should have a name"),
                    destinationId = array.getResourceIdOrThrow(RouteResourceIds.NyRouteFragment_android_id),
                    flag = null,
                    enterAnim = array.getResourceId(RouteResourceIds.NyRouteFragment_enterAnim, -1),
                    exitAnim = array.getResourceId(RouteResourceIds.NyRouteFragment_exitAnim, -1),
                )

                // to handle parent args
                RouteManager.forEachChild(
                    parser, FragmentRouteParser(
                        parser = parser,
                        routeBuilder = routeManager,
                        route = destination,
                        resource = resource,
                        attrs = attrs,
                        depth = depth,
                        parentKey = deeplinkKey,
                        routeName = name
                    )
                )

                // The array is recycled only after child parsing and is not read afterwards; a
                // recycled TypedArray must not be touched again.
                array.recycle()

                destinations[destination.name] = destination
            }
            "nydestination" -> {

                val array = resource.obtainAttributes(attrs, RouteResourceIds.NyRouteDest)
                val name = array.getString(RouteResourceIds.NyRouteDest_android_name)
                    ?: throw IllegalArgumentException("external destination need a name")

                val destinationName = array.getString(RouteResourceIds.NyRouteDest_android_name) ?: throw IllegalArgumentException("destination should have a name")

                // External destinations carry no launch flag and pass no animation values, so the
                // constructor's defaults for those parameters apply.
                val destination = RouteDestination(
                    name = destinationName,
                    type = DestinationType.DESTINATION,
                    destinationClass = name,
                    destinationId = array.getResourceIdOrThrow(RouteResourceIds.NyRouteDest_android_id),
                    flag = null
                )

                // Unlike the fragment case, parentargs children are not recognised here; only args
                // and nyinterceptor are handled.
                RouteManager.forEachChild(
                    parser, FragmentChildParser(
                        depth = depth,
                        resource = resource,
                        attrs = attrs,
                        routeBuilder = routeManager,
                        route = destination,
                        parser = parser
                    )
                )

                array.recycle()

                destinations[destination.name] = destination
            }
            "nyactivity" -> {

                val array = resource.obtainAttributes(attrs, RouteResourceIds.NyRouteActivity)
                // nyflags falls back to -1 when the attribute is absent. The result is matched
                // against the LaunchFlag values when the destination is built.
                val flag = array.getInt(RouteResourceIds.NyRouteActivity_nyflags, -1)

                val destinationName = array.getString(RouteResourceIds.NyRouteActivity_android_name)
                    ?: throw IllegalArgumentException("destination should have a name")

                // The nyflags integer selects the first LaunchFlag whose value equals it, and
                // first throws NoSuchElementException when none matches. The chosen flag becomes
                // Intent bits: ClearTopNewTask and NewTaskClearTop both yield
                // FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_NEW_TASK, because or does not depend on
                // order. Default yields null.
                val destination = RouteDestination(
                    name = destinationName,
                    type = DestinationType.ACTIVITY,
                    destinationClass = array.getString(RouteResourceIds.NyRouteActivity_android_name)
                        ?: throw IllegalArgumentException("destination should have a name"),
                    destinationId = array.getResourceIdOrThrow(RouteResourceIds.NyRouteActivity_android_id),
                    flag = when (RouteManager.LaunchFlag.values().first { it.value == flag }) {
                        RouteManager.LaunchFlag.ClearTop -> Intent.FLAG_ACTIVITY_CLEAR_TOP
                        RouteManager.LaunchFlag.ClearTopNewTask -> Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        RouteManager.LaunchFlag.NewTask -> Intent.FLAG_ACTIVITY_NEW_TASK
                        RouteManager.LaunchFlag.NewTaskClearTop -> Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        RouteManager.LaunchFlag.NewTaskClearTask -> Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        RouteManager.LaunchFlag.Default -> null
                    },
                    enterAnim = array.getResourceId(RouteResourceIds.NyRouteActivity_enterAnim, -1),
                    exitAnim = array.getResourceId(RouteResourceIds.NyRouteActivity_exitAnim, -1),
                )

                RouteManager.forEachChild(
                    parser, ActivityChildParser(
                        depth = depth,
                        resource = resource,
                        attrs = attrs,
                        routeBuilder = routeManager,
                        route = destination,
                        parser = parser
                    )
                )

                array.recycle()

                destinations[destination.name] = destination
            }
        }
    }
}
