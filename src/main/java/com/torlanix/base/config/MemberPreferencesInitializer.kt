/*
 * Opens the preferences of MemberConfig.
 */
package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences

/**
 * Passed as a () -> SharedPreferences function: invoking it opens the private member preferences
 * file through the context it holds.
 */
class MemberPreferencesInitializer(private val context: Context) : () -> SharedPreferences {
    override fun invoke(): SharedPreferences = context.getSharedPreferences("com.torlanix.member", Context.MODE_PRIVATE)
}
