/*
 * Wraps ScanResultActivityArgs into a new Bundle for a RouteInfo. The only entry is the barcode,
 * stored as a String under the key "barcode".
 */
package app.router.routes

import android.os.Bundle
import com.torlanix.base.router.args.ScanResultActivityArgs
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler
import nav.route.RouteInfo

class ScanResultActivityArgsBundler(private val arg: ScanResultActivityArgs) : (RouteInfo) -> Unit {
    override fun invoke(info: RouteInfo) {
        val bundle = Bundle()
        RouteArgsBundler.put(String::class.java, bundle, arg.barcode, "barcode")
        info.bundle = bundle
    }
}
