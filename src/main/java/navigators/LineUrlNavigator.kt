/*
 * Opens a LINE link in the LINE app, or its store page when the app isn't installed
 * (ThirdPartyUrlDeterminer); a link of no known app goes to the app that shows it.
 */
package navigators

import android.content.Context
import com.torlanix.base.router.external.ThirdPartyUrlDeterminer
import com.torlanix.utils.UrlNavigator
import navigator.NavigationAction

class LineUrlNavigator(private val url: String) : NavigationAction {
    override fun navigate(context: Context) {
        val determiner = ThirdPartyUrlDeterminer()
        if (determiner.isMatch(url)) {
            determiner.createRouteMeta(context, url).navigate(context, null)
        } else {
            UrlNavigator.navigate(context, url, true)
        }
    }
}
