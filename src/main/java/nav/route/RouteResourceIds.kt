/*
 * The styleables of the route XML elements (res/values/router.xml).
 */
package nav.route

import com.torlanix.R

/**
 * Exposes the generated styleable arrays and attribute indices to the route parsing code; each
 * index is a position within its own array, not a resource id.
 */
object RouteResourceIds {
    @JvmField val NyRouteFragment: IntArray = R.styleable.NyRouteFragment
    const val NyRouteFragment_parent = R.styleable.NyRouteFragment_parent
    const val NyRouteFragment_android_name = R.styleable.NyRouteFragment_android_name
    const val NyRouteFragment_android_id = R.styleable.NyRouteFragment_android_id
    const val NyRouteFragment_enterAnim = R.styleable.NyRouteFragment_enterAnim
    const val NyRouteFragment_exitAnim = R.styleable.NyRouteFragment_exitAnim
    @JvmField val NyRouteDest: IntArray = R.styleable.NyRouteDest
    const val NyRouteDest_android_name = R.styleable.NyRouteDest_android_name
    const val NyRouteDest_android_id = R.styleable.NyRouteDest_android_id
    @JvmField val NyRouteActivity: IntArray = R.styleable.NyRouteActivity
    /**
     * This index is valid only within NyRouteActivity, so it can't be used with the other arrays.
     */
    const val NyRouteActivity_nyflags = R.styleable.NyRouteActivity_nyflags
    const val NyRouteActivity_android_name = R.styleable.NyRouteActivity_android_name
    const val NyRouteActivity_android_id = R.styleable.NyRouteActivity_android_id
    const val NyRouteActivity_enterAnim = R.styleable.NyRouteActivity_enterAnim
    const val NyRouteActivity_exitAnim = R.styleable.NyRouteActivity_exitAnim
}
