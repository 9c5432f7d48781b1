/*
 * Stand-in for the Facebook login SDK (com.facebook.android:facebook-login); see AppEventsLogger for why the real
 * one can't run here. Only the members that session.UserSession calls: no Facebook account is ever signed in here,
 * and logOut forgets the current one.
 */
package com.facebook.login

class LoginManager private constructor() {
    /** The signed-in Facebook account's user id; the stand-in never signs one in. */
    var currentUserId: String? = null
        private set

    fun logOut() {
        currentUserId = null
    }

    companion object {
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
