/*
 * For example, FragmentKindInfoBlock(3) applied to a RouteInfo adds a result action that, when
 * invoked, sets ResultScope.kind to 3.
 */
package app.router.routes

import nav.route.RouteInfo

class FragmentKindInfoBlock(val kind: Int) : (RouteInfo) -> Unit {
    override fun invoke(p1: RouteInfo) {
        p1.addResultAction(FragmentKindSetter(kind))
    }
}
