/*
 * Holds the welcome-settings referrer as one string in a private preferences file; reading gives
 * an empty string when none is stored, and setting saves asynchronously through apply.
 */
package com.torlanix.base.config

import android.content.Context

/** The referrer that the shop's welcome settings name. */
class ReferrerConfig(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.referrer.config", Context.MODE_PRIVATE)

    var referrer: String
        get() = prefs.getString("com.torlanix.referrer", "") ?: ""
        set(value) = prefs.edit().putString("com.torlanix.referrer", value).apply()

    companion object {
        @Volatile
        var instance: ReferrerConfig? = null
    }
}
