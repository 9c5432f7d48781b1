package database

import android.content.Context
import d3.LocaleConfig
import java.util.Locale

object DatabaseProvider {
    @Volatile
    private var database: CouponDatabase? = null

    /** The coupon screens' one database, opened once for the application. */
    fun getDatabase(context: Context): CouponDatabase =
        database ?: synchronized(this) { database ?: CouponDatabase(context.applicationContext).also { database = it } }

    /** The name of the language tag, in the app's language. */
    fun languageLabel(localeConfig: LocaleConfig, languageTag: String): String =
        Locale.forLanguageTag(languageTag).getDisplayName(Locale.forLanguageTag(localeConfig.getLanguage()))
}
