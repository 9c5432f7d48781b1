/*
 * Locale settings kept in their own preferences file, so every instance made from a context sees the same values.
 */
package d3

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Locale

class LocaleConfig(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.locale.config", Context.MODE_PRIVATE)

    var currencyRateMap: Map<String, Double>
        get() = prefs.getString(KEY_CURRENCY_RATE, null)
            ?.let { Gson().fromJson<Map<String, Double>>(it, object : TypeToken<Map<String, Double>>() {}.type) }
            ?: emptyMap()
        set(value) {
            prefs.edit().putString(KEY_CURRENCY_RATE, Gson().toJson(value)).apply()
        }

    /** The app's language tag; the device's until one is chosen. */
    fun getLanguage(): String = prefs.getString(KEY_LANGUAGE, null) ?: Locale.getDefault().toLanguageTag()

    private companion object {
        const val KEY_LANGUAGE = "com.torlanix.locale.language"
        const val KEY_CURRENCY_RATE = "com.torlanix.locale.currency.rate.map"
    }
}
