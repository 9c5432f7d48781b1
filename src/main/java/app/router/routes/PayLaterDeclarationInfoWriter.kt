/*
 * Prepares route info for the pay-later declaration fragment. It first queues a result action that
 * carries the page index as the request code, then sets a new bundle holding the declaration
 * string as the route args.
 */
package app.router.routes

import android.os.Bundle
import com.torlanix.base.router.args.PayLaterDeclarationFragmentArgs
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler
import nav.route.RouteInfo

class PayLaterDeclarationInfoWriter(
    private val routeArgs: PayLaterDeclarationFragmentArgs,
    private val pageIndex: Int,
) : (RouteInfo) -> Unit {
    override fun invoke(routeInfo: RouteInfo) {
        // The page index serves as the request code, so pageIndex 2 sets requestCode 2 on the
        // result action.
        routeInfo.addResultAction(FragmentRequestCodeSetter(pageIndex))
        val bundle = Bundle()
        with(bundle) {
            RouteArgsBundler.putArg(String::class.java, this, routeArgs.declaration, "declaration")
        }
        routeInfo.routeArgs = bundle
    }
}
