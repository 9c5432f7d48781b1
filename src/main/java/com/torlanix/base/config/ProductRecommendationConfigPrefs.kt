/*
 * Keeps the product-recommendation settings in the preferences file
 * "com.torlanix.productrecommendation.Config"; recommendations are off until enabled.
 */
package com.torlanix.base.config

import android.content.Context
import com.torlanix.data.model.recommendprodcut.ProductRecommendationConfig

class ProductRecommendationConfigPrefs(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.productrecommendation.Config", Context.MODE_PRIVATE)

    fun getConfig(): ProductRecommendationConfig =
        ProductRecommendationConfig(prefs.getBoolean("isEnabled", false), prefs.getInt("count", 10))
}
