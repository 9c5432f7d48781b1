/*
 * Fills a RouteInfo from MemberCardManagerActivityArgs by writing hasCarrierCode into a new Bundle
 * and setting that Bundle as the route arguments.
 */
package app.router.routes

import android.os.Bundle
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler
import nav.route.RouteInfo

class MemberCardManagerActivityInfo(val args: MemberCardManagerActivityArgs) :
    Function1<RouteInfo, Unit> {
    override fun invoke(routeInfo: RouteInfo) {
        val routeArgs = Bundle()
        // java.lang.Boolean.TYPE is the primitive boolean class, so the value is declared as a
        // primitive under the key arg_has_carrier_code.
        RouteArgsBundler.putValue(
            clazz = java.lang.Boolean.TYPE,
            bundle = routeArgs,
            value = args.hasCarrierCode,
            key = "arg_has_carrier_code"
        )
        routeInfo.routeArgs = routeArgs
    }

}
