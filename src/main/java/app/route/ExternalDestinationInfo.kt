/*
 * The route args of ExternalDestination: each value under its own name.
 */
package app.route

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler

class ExternalDestinationInfo(
    private val dataUrl: String,
    private val covertUrlFlag: Int,
    private val webViewFlag: Int,
    private val action: String,
    private val extras: Bundle?,
) : () -> Bundle {
    /**
     * ExternalDestination reads this Bundle by these names: dataUrl is parsed into the Intent's
     * data, action becomes the Intent action, covertUrlFlag is added as Intent flags, and extras
     * is copied in when present. Renaming a key breaks that lookup.
     */
    override fun invoke(): Bundle = Bundle().apply {
        RouteArgsBundler.put(String::class.java, this, dataUrl, "dataUrl")
        RouteArgsBundler.put(Int::class.java, this, covertUrlFlag, "covertUrlFlag")
        RouteArgsBundler.put(Int::class.java, this, webViewFlag, "webViewFlag")
        RouteArgsBundler.put(String::class.java, this, action, "action")
        RouteArgsBundler.put(Bundle::class.java, this, extras, "extras")
    }
}
