/*
 * Opens the preferences of ExternalBrowserConfig.
 */
package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences

/**
 * Usable wherever a () -> SharedPreferences is wanted: each call opens the private
 * "com.torlanix.externalBrowserList" file through the held context.
 */
class ExternalBrowserPreferencesInitializer(private val context: Context) : () -> SharedPreferences {
    override fun invoke(): SharedPreferences = context.getSharedPreferences("com.torlanix.externalBrowserList", Context.MODE_PRIVATE)
}
