/*
 * The end of a login step (the login page, the checksum step): the shop's answer holds the member's token and id,
 * which are kept where the session reads the login state (l4.AppPreferences' auth token) and the member zone reads
 * the member (MemberPreferences' member id), and the session records the app version of this login
 * (saveLastLoginVersion); then the route that sent the member to log in opens and the step closes.
 */
package login

import android.app.Activity
import api.LoginResult
import app.brivanor.v3.MemberPreferences
import com.torlanix.module.login.fragments.AbstractLoginFragment
import l4.AppPreferences
import resources.AppInstances

object LoginCompletion {
    /** False, and nothing kept, when the answer holds no token. */
    fun complete(activity: Activity, result: LoginResult): Boolean {
        val token = result.token ?: return false
        AppPreferences.from(activity).prefs.edit().putString(AppPreferences.KEY_AUTH, token).commit()
        MemberPreferences(activity).sharedPreferences.edit().putLong(MemberPreferences.KEY_MEMBER_ID, result.memberId ?: 0).commit()
        AppInstances.loginSession.saveLastLoginVersion()
        AppInstances.loginSession.notifyUserLoggedIn()
        val flow = AbstractLoginFragment.getLoginFlow()
        flow.original?.navigate(activity, null)
        flow.start(null)
        activity.finish()
        return true
    }
}
