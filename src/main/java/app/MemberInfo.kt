/*
 * The logged-in member's details kept in the app's preferences.
 */
package app

import resources.AppInstances

class MemberInfo {
    /** The member's code, empty when no member is logged in. */
    fun getMemberCode(): String = AppInstances.applicationContext
        .getSharedPreferences("com.torlanix.app.preferences", 0).getString("com.torlanix.member.code", "") ?: ""
}
