/*
 * The promotion engine's result for one sale page: the promotion and the price it gives.
 */
package com.torlanix.data.model.promotion.v3

import java.math.BigDecimal

data class PromotionEngineCalculateSalePage(val promotionId: Int, val salePageId: Int, val price: BigDecimal)
