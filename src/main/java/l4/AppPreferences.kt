package l4

import android.content.Context
import android.content.SharedPreferences

/** The app's own preferences; the member's auth token is stored here when they sign in. */
class AppPreferences private constructor(val prefs: SharedPreferences) {
    fun getAuthToken(): String? = prefs.getString(KEY_AUTH, null)

    companion object {
        const val KEY_AUTH = "com.torlanix.cookie.auth"

        @JvmStatic
        fun from(context: Context) = AppPreferences(context.getSharedPreferences("com.torlanix.app.preferences", Context.MODE_PRIVATE))
    }

    /** The buyer's GUID: made once, then kept. */
    fun getGUID(): String = prefs.getString("com.torlanix.buyer.guid", null)
        ?: java.util.UUID.randomUUID().toString().also { prefs.edit().putString("com.torlanix.buyer.guid", it).apply() }
}
