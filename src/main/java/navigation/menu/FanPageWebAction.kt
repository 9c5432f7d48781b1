/*
 * Builds a fragment navigator that opens FanPageWebFragment on the shop's Facebook page, passing
 * the page address in the bundle.
 */
package navigation.menu

import android.os.Bundle
import com.torlanix.base.config.AppConfig
import com.torlanix.utils.UrlNavigator
import com.torlanix.web.FanPageWebFragment
import navigator.NavigationAction
import social.SocialMediaType

internal class FanPageWebAction : () -> NavigationAction {
    override fun invoke(): NavigationAction =
        UrlNavigator.getFragmentNavigator(
            FanPageWebFragment::class.java,
            Bundle().apply {
                // The address is the Facebook base followed by the account id of the configured
                // FacebookPage social account. It is read again on each invoke.
                putString(
                    "com.torlanix.extra.url",
                    "https://www.facebook.com/" + AppConfig.getSocialMediaAccount(SocialMediaType.FacebookPage)?.getAccountId()
                )
            }
        )
}
