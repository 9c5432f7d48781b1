/*
 * Stand-in for the Facebook app-events SDK (com.facebook.android:facebook-core). The real SDK is served, but it runs
 * only once initialised with the maker's Facebook app id and client token, which can't be had, and it then talks to
 * Facebook's servers. Only the members that session.UserSession calls: it keeps the user data that events carry.
 */
package com.facebook.appevents

import android.content.Context

class AppEventsLogger private constructor(val context: Context) {
    companion object {
        /** The user data that app events are sent with. */
        val userData = mutableMapOf<String, String>()

        @JvmStatic
        fun newLogger(context: Context) = AppEventsLogger(context)

        @JvmStatic
        fun clearUserData() = userData.clear()
    }
}
