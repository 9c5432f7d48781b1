/*
 * Handles a logout event by recording an analytics event, clearing the session store and the
 * navigator's session, and then opening the login route.
 */
package app.brivanor.v3

import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.utils.UrlNavigator
import ha.LogoutEvent
import na.Strings
import p2.GaTracker
import app.route.RouteFactory
import v3.AppServices

class LogoutClickLambda(private val fragment: BrivaNorFragmentV3) : (LogoutEvent) -> Unit {
    override fun invoke(input: LogoutEvent) {
        GaTracker.getInstance().trackEvent(fragment.getString(Strings.ga_category_ui_action), fragment.getString(Strings.ga_action_member),
                fragment.getString(Strings.ga_label_logout))

        AppServices.getInstance().sessionStore().clear()

        UrlNavigator.clearSession(fragment.activity)

        // Navigation comes last, so the login route opens only after both session clears have run.
        RouteFactory.loginMainRouteWithOptions().navigate(fragment.activity, null)
    }
}
