/*
 * Moves the scaffold body between dynamic pages. A route that one of the known view paths matches
 * (a path, or a link whose path is one) goes onto the NavHost's back stack; any other link goes to
 * openUrl, which the host screen hands to the app's router.
 */
package com.quasatra.app.androiduicore.presentation.navigation

import android.net.Uri
import androidx.navigation.NavHostController

class Navigator(
    val navController: NavHostController?,
    private val openUrl: (String) -> Unit = {},
) {
    fun navigate(paths: Set<String>, info: NavigationInfo) {
        val route = info.route
        val path = if (route.startsWith("http")) Uri.parse(route).path.orEmpty().ifEmpty { "/" } else route
        if (paths.any { routeTakes(it, path) } && navController != null) {
            navController.navigate(path)
        } else {
            openUrl(route)
        }
    }
}

data class NavigationInfo(val route: String)

/** Whether a route takes the path: a "{name}" or ":name" segment takes any one segment ("/sale/{id}" takes "/sale/1"). */
fun routeTakes(route: String, path: String): Boolean {
    val have = route.split('/').filter { it.isNotEmpty() }
    val want = path.split('/').filter { it.isNotEmpty() }
    return have.size == want.size && have.zip(want).all { (h, w) -> h.startsWith("{") || h.startsWith(":") || h == w }
}
