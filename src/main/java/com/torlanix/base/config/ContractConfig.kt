package com.torlanix.base.config

import android.content.Context

/** Whether the shop's member contract, and its third-party variant, are on. */
class ContractConfig private constructor(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.contract.config", Context.MODE_PRIVATE)

    var isEnabled: Boolean
        get() = prefs.getBoolean("com.torlanix.contract.enabled", false)
        set(value) = prefs.edit().putBoolean("com.torlanix.contract.enabled", value).apply()

    var isThirdPartyEnabled: Boolean
        get() = prefs.getBoolean("com.torlanix.contract.thirdparty.enabled", false)
        set(value) = prefs.edit().putBoolean("com.torlanix.contract.thirdparty.enabled", value).apply()

    companion object {
        /** A view of the shared preferences, so every instance sees the same values. */
        @JvmStatic
        fun getInstance(context: Context) = ContractConfig(context)
    }
}
