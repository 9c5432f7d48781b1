package shopconfig

import android.content.Context

/** Static switches of the shop: the new home page, and sign-in based on a third party. */
class ShopStaticConfig private constructor(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.shop.static.config", Context.MODE_PRIVATE)

    var isNewHomeEnabled: Boolean
        get() = prefs.getBoolean("com.torlanix.shop.new.home.enabled", false)
        set(value) = prefs.edit().putBoolean("com.torlanix.shop.new.home.enabled", value).apply()

    var isThirdPartyBasedAuthEnabled: Boolean
        get() = prefs.getBoolean("com.torlanix.shop.thirdparty.auth.enabled", false)
        set(value) = prefs.edit().putBoolean("com.torlanix.shop.thirdparty.auth.enabled", value).apply()

    companion object {
        /** A view of the shared preferences, so every instance sees the same values. */
        @JvmStatic
        fun getInstance(context: Context) = ShopStaticConfig(context)
    }
}
