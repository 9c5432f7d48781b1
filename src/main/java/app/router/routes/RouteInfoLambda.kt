/*
 * Route-info callback that attaches a RouteCodeLambda result action carrying the stored route
 * code.
 */
package app.router.routes

import nav.route.RouteInfo

class RouteInfoLambda(
    private val routeCode: Int
) : (RouteInfo) -> Unit {

    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.addResultAction(
            RouteCodeLambda(
                routeCode
            )
        )
    }

}
