package com.torlanix.base.config

import android.content.SharedPreferences
import resources.AppInstances

/** The CMS preferences of the shop, and whether the shop has a CMS home. */
class CmsConfig private constructor() {
    val prefs: SharedPreferences = AppInstances.applicationContext.getSharedPreferences("com.torlanix.shopapp.cms", 0)

    var hasCms: Boolean
        get() = prefs.getBoolean("com.torlanix.shopapp.cms.hascms", false)
        set(value) = prefs.edit().putBoolean("com.torlanix.shopapp.cms.hascms", value).apply()

    /** Whether the CMS turned on buying with PoyaPay, which the coupon list's custom-coupon tip rests on. */
    fun isPoyaPayBuyEnable(): Boolean = prefs.getBoolean("com.torlanix.shopapp.cms.poyapaybuy", false)

    companion object {
        /** A view of the shared preferences, so every instance sees the same values. */
        @JvmStatic
        fun getInstance(): CmsConfig = CmsConfig()
    }
}
