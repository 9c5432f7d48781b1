/*
 * The search route's option: an open search screen is brought back rather than opened again.
 */
package navigation

import android.content.Intent
import nav.route.RouteInfo

object RouteOption : (RouteInfo) -> Unit {
    override fun invoke(info: RouteInfo) = info.activity { addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP) }
}
