/*
 * Stores one string under the externalBrowserList key, defaulting to empty, in the preferences
 * that ExternalBrowserPreferencesInitializer produces, which are read eagerly at construction.
 */
package com.torlanix.base.config

import android.content.Context
import preference.SharedPreferenceValue

class ExternalBrowserConfig(context: Context) {
    var externalBrowserListPrefs: String by SharedPreferenceValue(
        lazy(ExternalBrowserPreferencesInitializer(context)).value,
        "com.torlanix.externalBrowserList.key",
        ""
    )
}
