/*
 * Copies the two fields of a BrivaNorSettingActivityArgs into a new Bundle under fixed string
 * keys, then sets that bundle as the route info's args.
 */
package app.router.routes

import android.os.Bundle
import com.torlanix.base.router.args.BrivaNorSettingActivityArgs
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler
import nav.route.RouteInfo

class BrivaNorSettingInfoWriter(
    private val routeArgs: BrivaNorSettingActivityArgs,
) : (RouteInfo) -> Unit {
    override fun invoke(routeInfo: RouteInfo) {
        val bundle = Bundle()
        with(bundle) {
            // sendToCartCode goes in with Bundle as its declared class, unlike the String field
            // below.
            RouteArgsBundler.putArg(Bundle::class.java, this, routeArgs.agreementInfoText, "sendToCartCode")
            RouteArgsBundler.putArg(String::class.java, this, routeArgs.promoCodeRepositoryJson, "registerMustFillPageInfoString")
        }
        routeInfo.routeArgs = bundle
    }
}
