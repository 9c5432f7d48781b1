/*
 * Stores a boolean under the fb_fanpage_iswebview key, defaulting to false, in the preferences
 * that FanPagePreferencesInitializer produces, which are opened when the object is built.
 */
package com.torlanix.base.config

import android.content.Context
import preference.SharedPreferenceValue

class FanPageConfig(context: Context) {
    var isFBFanPageWebView: Boolean by SharedPreferenceValue(
        lazy(FanPagePreferencesInitializer(context)).value,
        "com.torlanix.fb_fanpage_iswebview",
        false
    )
}
