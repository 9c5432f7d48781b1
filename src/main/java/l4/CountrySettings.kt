/*
 * Stores the member's country and phone country code in a private preferences file, reading and
 * writing each key on every access.
 */
package l4

import android.content.Context

/** The member's country and phone country code, in the app's preferences. */
class CountrySettings(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.app.preferences", Context.MODE_PRIVATE)

    /**
     * Empty until set; apply() writes to disk in the background, but later reads see the new value
     * at once.
     */
    var country: String
        get() = prefs.getString("com.torlanix.member.country", "").orEmpty()
        set(value) = prefs.edit().putString("com.torlanix.member.country", value).apply()

    var phoneCountryCode: String
        get() = prefs.getString("com.torlanix.member.phone.country.code", "").orEmpty()
        set(value) = prefs.edit().putString("com.torlanix.member.phone.country.code", value).apply()
}
