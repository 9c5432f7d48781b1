/*
 * The args of the PromotionGiftCatalogArg route.
 */
package com.torlanix.base.router.args

import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData

class PromotionGiftCatalogArg(val promotionDetail: PromotionEngineDetailData, val defaultStepGiftId: String)
