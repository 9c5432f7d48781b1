/*
 * Adds a result action to a RouteInfo: a FragmentArgumentSetter that sets requestCode to value
 * when it is invoked.
 */
package app.router.routes

import nav.route.RouteInfo

class FragmentInfoSetter(val value: Int) :
    (RouteInfo) -> Unit {
    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.addResultAction(FragmentArgumentSetter(value))
    }

}
