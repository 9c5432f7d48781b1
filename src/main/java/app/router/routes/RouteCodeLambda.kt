/*
 * A result action that sets its request code.
 */
package app.router.routes

import nav.action.ResultAction

class RouteCodeLambda(private val routeCode: Int) : (ResultAction) -> Unit {
    override fun invoke(resultAction: ResultAction) {
        resultAction.requestCode = routeCode
    }
}
