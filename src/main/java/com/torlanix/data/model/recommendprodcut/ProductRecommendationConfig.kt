/*
 * The shop's product-recommendation settings: whether recommendations show and how many products.
 */
package com.torlanix.data.model.recommendprodcut

data class ProductRecommendationConfig(val isEnabled: Boolean, val count: Int)
