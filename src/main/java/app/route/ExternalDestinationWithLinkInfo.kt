/*
 * The route args of ExternalDestinationWithLink: each value under its own name.
 */
package app.route

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler

class ExternalDestinationWithLinkInfo(
    private val dataUrl: String,
    private val linkType: Int,
    private val action: String,
    private val flags: Int,
) : () -> Bundle {
    /**
     * The Intent flags are stored under "flags", not covertUrlFlag as in ExternalDestinationInfo,
     * and linkType has its own key. A reader of this Bundle has to use these names and types.
     */
    override fun invoke(): Bundle = Bundle().apply {
        RouteArgsBundler.put(String::class.java, this, dataUrl, "dataUrl")
        RouteArgsBundler.put(Int::class.java, this, linkType, "linkType")
        RouteArgsBundler.put(String::class.java, this, action, "action")
        RouteArgsBundler.put(Int::class.java, this, flags, "flags")
    }
}
