package membership

import l4.AppPreferences
import resources.AppInstances

/** Whether a member is signed in: an auth token is stored. */
object MemberState {
    fun isLoggedIn(): Boolean = AppPreferences.from(AppInstances.applicationContext).getAuthToken() != null
}
