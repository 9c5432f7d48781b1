package l4

import android.content.Context
import android.content.SharedPreferences

/** The app's own preferences; the member's auth token is stored here when they sign in. */
class AppPreferences private constructor(val prefs: SharedPreferences) {
    fun getAuthToken(): String? = prefs.getString(KEY_AUTH, null)

    /** The buyer's GUID: made once, then kept. */
    fun getGUID(): String = prefs.getString(KEY_GUID, null)
        ?: java.util.UUID.randomUUID().toString().also { prefs.edit().putString(KEY_GUID, it).apply() }

    companion object {
        const val KEY_AUTH = "com.torlanix.cookie.auth"
        const val KEY_GUID = "com.torlanix.buyer.guid"

        @JvmStatic
        fun from(context: Context) = AppPreferences(context.getSharedPreferences("com.torlanix.app.preferences", Context.MODE_PRIVATE))
    }
}
