/*
 * The shop's settings under the name that the product page reads them by: the shop id (AppConfig) and whether
 * bundles sell on their own web page (values/product.xml, sale_page_bundle_enabled).
 */
package com.torlanix.base.config

import resources.AppInstances
import resources.R

class ConfigManager private constructor() {
    fun getShopId(): Int = AppConfig.getShopId()

    fun isSalePageBundleEnable(): Boolean = AppInstances.applicationContext.resources.getBoolean(R.bool.sale_page_bundle_enabled)

    companion object {
        private val instance = ConfigManager()

        @JvmStatic
        fun getInstance(): ConfigManager = instance
    }
}
