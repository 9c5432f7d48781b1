/*
 * Keeps product card switches in one private SharedPreferences file. Each property is delegated to
 * SharedPreferenceValue with its own preference key and default value.
 */
package app.productcard

import android.content.Context
import android.content.SharedPreferences
import app.preference.SharedPreferenceValue

class ProductCardConfig(val context: Context) {
    /**
     * Lazy, so the preferences file is opened only when a property is first read or written.
     */
    val prefs: SharedPreferences by lazy { context.getSharedPreferences("com.torlanix.productcard.Config", Context.MODE_PRIVATE) }

    /**
     * 預設不開啟
     */
    var isSalePageGroupEnable by SharedPreferenceValue(
        prefs, "com.torlanix.productcard.Config.isSalePageGroupEnable", false
    )

    var salePageGroupIconStyle by SharedPreferenceValue(
        prefs, "com.torlanix.productcard.Config.salePageGroupIconStyle", ""
    )

    private var salePageGroupShowType by SharedPreferenceValue(
        prefs, "com.torlanix.productcard.Config.salePageGroupShowType", ""
    )

    /**
     * The stored key's name differs from this property's name, and the key is what persists, so
     * renaming the property keeps old values.
     */
    private var isPriceFirst by SharedPreferenceValue(
        prefs, "com.torlanix.productcard.Config.isSuggestPriceFirstEnable", false
    )

    var isSuggestPriceShowPrice by SharedPreferenceValue(
        prefs, "com.torlanix.productcard.Config.isSuggestPriceShowPrice", false
    )

    /**
     * Unlike the other flags, this one defaults to true.
     */
    private var isShopEnableComingSoon by SharedPreferenceValue(
        prefs, "com.torlanix.productcard.Config.isEnableComingSoon", true
    )

    val enableComingSoon: Boolean get() = isShopEnableComingSoon

    private var campaignExpiredMinutes by SharedPreferenceValue(
        prefs, "com.torlanix.productcard.Config.campaignExpiredMinute", 0
    )

    /** How many minutes before its end a promotion price stops showing (0: until its end). */
    fun campaignExpiredMinute(): Int = campaignExpiredMinutes
}
