package com.torlanix.data.model.promotion.discount

/** The member's CRM promotion discount. */
data class PromotionDiscount(val returnCode: String? = null, val data: Any? = null)
