/*
 * Opens the preferences of FanPageConfig.
 */
package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences

/**
 * Passed as a () -> SharedPreferences function: invoking it opens the private fan-page preferences
 * file through the context it holds.
 */
class FanPagePreferencesInitializer(private val context: Context) : () -> SharedPreferences {
    override fun invoke(): SharedPreferences = context.getSharedPreferences("com.torlanix.fanPage", Context.MODE_PRIVATE)
}
