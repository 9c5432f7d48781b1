/*
 * Opens the shop's Facebook page in the Facebook app, or the app's store page when it isn't
 * installed (ThirdPartyUrlDeterminer).
 */
package navigation.menu

import android.content.Context
import com.torlanix.base.config.AppConfig
import com.torlanix.base.router.external.ThirdPartyUrlDeterminer
import com.torlanix.utils.UrlNavigator
import navigator.NavigationAction
import social.SocialMediaType

internal class FanPageNativeAction : () -> NavigationAction {
    override fun invoke(): NavigationAction = object : NavigationAction {
        override fun navigate(context: Context) {
            val url = "https://www.facebook.com/" + AppConfig.getSocialMediaAccount(SocialMediaType.FacebookPage)?.getAccountId()
            val determiner = ThirdPartyUrlDeterminer()
            if (determiner.isMatch(url)) {
                determiner.createRouteMeta(context, url).navigate(context, null)
            } else {
                UrlNavigator.navigate(context, url, true)
            }
        }
    }
}
