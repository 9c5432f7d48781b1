/*
 * The detail of a promotion engine promotion.
 */
package com.torlanix.data.model.promotion.v3

import java.io.Serializable

class PromotionEngineDetailData(val promotionEngineType: String? = null) : Serializable
