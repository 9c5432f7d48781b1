package com.torlanix.utils

import android.content.Context
import l4.AppPreferences

/** The member's auth token: the value that empties the AUTH cookie, and the stored token's removal. */
object AuthTokenUtils {
    /** Appended to "AUTH": an empty value that expires at once. */
    fun getEmptyCookieValue(): String = "=; Max-Age=0"

    fun clearAuthData(context: Context) {
        AppPreferences.from(context).prefs.edit().remove(AppPreferences.KEY_AUTH).commit()
    }
}
