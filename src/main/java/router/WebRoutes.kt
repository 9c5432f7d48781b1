/*
 * Wraps a bundle and a request key into web activity args and gets the route from RouterFactory.
 */
package router

import android.os.Bundle
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import app.router.routes.RouterFactory

fun webRoute(bundle: Bundle, key: String): RouteMeta {
    return RouterFactory.webViewContentRoute(
        args = WebActivityArgs(
            targetName = key,
            targetArguments = bundle
        )
    )
}

/**
 * Used when only the key is needed, so the content is empty.
 */
fun webRouteForUrl(requestKey: String): RouteMeta {
    return webRoute(bundle = Bundle(), key = requestKey)
}
