package database

import d3.LocaleConfig
import java.util.Locale

object DatabaseProvider {
    /** The name of the language tag, in the app's language. */
    fun languageLabel(localeConfig: LocaleConfig, languageTag: String): String =
        Locale.forLanguageTag(languageTag).getDisplayName(Locale.forLanguageTag(localeConfig.getLanguage()))
}
