/*
 * Adds a FragmentKindTagSetter carrying kind as a result action on the RouteInfo.
 */
package app.router.routes

import nav.route.RouteInfo

class FragmentKindTagInfoBlock(val kind: Int) : (RouteInfo) -> Unit {
    override fun invoke(p1: RouteInfo) {
        p1.addResultAction(FragmentKindTagSetter(kind))
    }
}
