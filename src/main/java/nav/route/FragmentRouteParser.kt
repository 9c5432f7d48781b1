/*
 * Walks the children of a fragment destination element. args and nyinterceptor elements go to
 * RouteManager, as they do for other destinations. A parentargs element builds a Bundle holding
 * one argument obtained from ParentArgumentProvider. That Bundle is attached to the destination,
 * together with the parent key, as a ParentRouteTransInfo.
 */
package nav.route

import android.content.res.Resources
import android.os.Bundle
import android.util.AttributeSet
import com.torlanix.nineyirouter.ParentRouteTransInfo
import com.torlanix.nineyirouter.routeargs.ArgumentType
import nav.destination.DestinationType
import org.xmlpull.v1.XmlPullParser

// fragment destinations may also declare parentargs, which require the "parent" attribute

class FragmentRouteParser(
    private val parser: XmlPullParser,
    private val routeBuilder: RouteManager,
    private val route: RouteDestination,
    private val resource: Resources,
    private val attrs: AttributeSet,
    private val depth: Int,
    private val parentKey: String?,
    private val routeName: String
) : (XmlPullParser) -> Unit {
    override fun invoke(current: XmlPullParser) {
        when (parser.name) {
            "parentargs" -> {

                // Checked first, so a parentargs element under a fragment declared without the
                // parent attribute fails here, and the message names routeName.
                val parentDeepLinkKey = parentKey ?: throw IllegalArgumentException("parentargs should be used with attr\"parent\" in $routeName")

                val parentArgumentProvider = ParentArgumentProvider(
                    depth = depth,
                    resource = resource,
                    attrs = attrs,
                    routeBuilder = routeBuilder,
                    route = route,
                    parser = parser
                )

                route.apply {
                    // Only fragment destinations receive parent transition info; for other types,
                    // parentTransInfo is left untouched.
                    if (type == DestinationType.FRAGMENT) {
                        val bundle = Bundle()
                        val parentTransInfo = ParentRouteTransInfo(parentDeepLinkKey, bundle)
                        bundle.apply {

                            // Filling the bundle mirrors RouteArgumentBinder. A default other than
                            // "@null" is parsed and put. A missing value, or one that parses to
                            // null, is stored as null only when the argument is both optional and
                            // nullable; otherwise the key is rejected.
                            val arg = parentArgumentProvider.invoke()

                            val defaultValue = if (arg.hasDefault && arg.defaultValue != "@null") {
                                arg.defaultValue
                            } else {
                                null
                            }

                            val type = arg.type
                            val valueClass = arg.valueClass
                            val key = arg.key

                            if (defaultValue != null) {
                                val argType = ArgumentType.of(type, valueClass)
                                val value = argType.parseValue(defaultValue)
                                argType.put(this, key, value)
                                // return@apply leaves only the bundle block, so parentTransInfo is
                                // still assigned afterwards.
                                if (value != null) return@apply
                            }

                            if (!arg.required && ArgumentType.of(type, valueClass).nullable) {
                                ArgumentType.of(type, valueClass).putNull(this, key)
                            } else {
                                throw IllegalArgumentException("$key is required")
                            }
                        }
                        // Each parentargs element assigns a new ParentRouteTransInfo, so when
                        // there are several such elements only the last one remains.
                        parentTransInfo.let { route.parentTransInfo = it }
                    }
                }
            }
            "args" -> {
                RouteManager.parseArgs(depth, resource, attrs, routeBuilder, route)
            }
            "nyinterceptor" -> {
                RouteManager.parseInterceptor(resource, attrs, routeBuilder, route)
            }
        }

    }
}
