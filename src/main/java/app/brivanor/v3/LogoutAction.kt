/*
 * Serves as the handler for a LogoutItem but never reads the item. Every step uses only the
 * fragment's getString and activity, and the steps run in order, so tracker data is cleared before
 * the logout handler runs and navigation comes last.
 */
package app.brivanor.v3

import analytics.AnalyticsTracker
import analytics.TrackerSession
import app.route.RouteFactory
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.utils.UrlNavigator
import item.LogoutItem
import module.ModuleRegistry

/**
 * 登出的完整動作：送出 GA 事件、清除追蹤工具中的會員識別資料、
 * 通知模組登出，再依 [AppConfig.isLoginRouteEnabled] 決定導頁方式。
 */
class LogoutAction(
    val fragment: BrivaNorFragmentV3,
) : (LogoutItem) -> Unit {

    override fun invoke(item: LogoutItem) {
        AnalyticsTracker.getInstance().sendEvent(
            fragment.getString(R.string.ga_category_ui_action),
            fragment.getString(R.string.ga_action_member),
            fragment.getString(
                R.string.ga_label_logout
            )
        )
        val tracker = AnalyticsTracker.getInstance()
        // TrackerSession is cleared only when a secondary tracker exists. The Insider cleanup
        // below runs regardless of that check.
        if (tracker.secondaryTracker != null) {
            TrackerSession.clear()
        }
        val insiderTracker = tracker.insiderTracker
        if (insiderTracker != null) {
            val insider = insiderTracker.getInsider().b()
            // Any exception from this cleanup is caught here, so a failure in it never stops the
            // module logout or the navigation that follow.
            try {
                // 清除 Insider 已儲存的會員識別資料
                insider.d.clear()
                insider.g.edit().remove("saved_identifiers").remove("retry_identity_request").apply()
                insider.k(false, "mls", "boolean")
                com.useinsider.insider.t0_2.b(com.useinsider.insider.u0_2.logout, 4)
            } catch (e: Exception) {
                com.useinsider.insider.b_2.c.k(e)
            }
        }
        ModuleRegistry.getInstance().getLogoutHandler().logout()
        // When the login route is enabled, the login main route is opened from the fragment's
        // activity. Otherwise UrlNavigator opens login for that same activity.
        if (AppConfig.isLoginRouteEnabled()) {
            RouteFactory.loginMainRouteWithOptions().navigate(fragment.activity, null)
        } else {
            UrlNavigator.navigateToLogin(fragment.activity)
        }
    }
}
