/*
 * The route args of LoginMainBundle: each value under its own name.
 */
package app.route

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler

class LoginMainBundleInfo(
    private val bundle: Bundle,
) : () -> Bundle {
    override fun invoke(): Bundle = Bundle().apply {
        RouteArgsBundler.put(Bundle::class.java, this, bundle, "bundle")
    }
}
