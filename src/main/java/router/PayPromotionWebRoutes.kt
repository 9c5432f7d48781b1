/*
 * Builds the pay promotion web route: the URL and cart flag go into a bundle under named keys,
 * webRoute wraps it, and then an activity transition is set.
 */
package router

import android.os.Bundle
import com.torlanix.base.router.args.PayPromotionWebFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler
import res.AnimRes

fun payPromotionWebRoute(targetUrl: String, isFromShoppingCart: Boolean): RouteMeta {
    // Opening from the shopping cart slides in from the right; any other entry slides up from the
    // bottom.
    val enterAnim = if (isFromShoppingCart) {
        AnimRes.enter_right
    } else {
        AnimRes.enter_bottom
    }
    val exitAnim = AnimRes.none_anim
    PayPromotionWebFragmentArgs(
        targetUrl = targetUrl,
        isFromShoppingCart = isFromShoppingCart
    )
    val bundle = Bundle()
    RouteArgsBundler.putArg(String::class.java, bundle, targetUrl, "targetUrl")
    RouteArgsBundler.putArg(Boolean::class.java, bundle, isFromShoppingCart, "isFromShoppingCart")
    val meta = webRoute(
        bundle = bundle,
        key = "com.torlanix.base.router.args.PayPromotionWebFragment"
    )
    // The exit animation is the same in both cases.
    meta.withInfo {
        activity {
            enterAnimation = enterAnim
            exitAnimation = exitAnim
        }
    }
    return meta
}
