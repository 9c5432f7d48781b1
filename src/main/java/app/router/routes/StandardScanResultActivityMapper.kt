/*
 * When invoked with a route, gives it a new bundle that carries the scan result data, typed as
 * ScanResultData for the bundler.
 */
package app.router.routes

import android.os.Bundle
import com.torlanix.base.router.args.StandardScanResultActivityArgs
import com.torlanix.data.model.scan.standard.ScanResultData
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler
import nav.route.RouteInfo

/** Packs the scan result arguments into the route's bundle. */
class StandardScanResultActivityMapper(
    @JvmField val args: StandardScanResultActivityArgs
) : Function1<RouteInfo, Unit> {
    override fun invoke(p1: RouteInfo) {
        // A new bundle is built on each call, so earlier route arguments are replaced rather than
        // merged.
        p1.routeArgs = Bundle().apply {
            RouteArgsBundler.put(ScanResultData::class.java, this, args.scanResultData, "scanResultData")
        }
    }
}
