/*
 * Persists a list of URL strings as JSON in the com.torlanix.downloadBlockList SharedPreferences
 * file through GsonPreference, defaulting to an empty list.
 */
package com.torlanix.base.config

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import preference.GsonPreference
import preference.SharedPreferenceValue

class DownloadBlockListConfig(context: Context) {
    val context: Context

    init {
        this.context = context
    }

    /**
     * The TypeToken keeps the List<String> element type for Gson, and the lazy's value is read at
     * construction, so the preferences open eagerly.
     */
    var downloadBlockList: List<String> by GsonPreference<List<String>>(
        SharedPreferenceValue(
            lazy {
                // A mode of 0 is Context.MODE_PRIVATE.
                this.context.getSharedPreferences("com.torlanix.downloadBlockList", 0)
            }.value,
            "com.torlanix.downloadBlockList.url",
            Gson().toJson(emptyList<String>())
        ), object : TypeToken<List<String>>() {}.type
    )
}
