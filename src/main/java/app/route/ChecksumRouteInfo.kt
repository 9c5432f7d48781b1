/*
 * The route args of ChecksumRoute: each value under its own name.
 */
package app.route

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler

class ChecksumRouteInfo(
    private val title: String,
    private val type: Int,
    private val value: String,
) : () -> Bundle {
    override fun invoke(): Bundle = Bundle().apply {
        RouteArgsBundler.put(String::class.java, this, title, "title")
        RouteArgsBundler.put(Int::class.java, this, type, "type")
        RouteArgsBundler.put(String::class.java, this, value, "value")
    }
}
