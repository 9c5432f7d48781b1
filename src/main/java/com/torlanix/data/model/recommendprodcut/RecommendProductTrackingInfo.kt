/*
 * Where a list of recommended products came from, sent with the clicks on it.
 */
package com.torlanix.data.model.recommendprodcut

data class RecommendProductTrackingInfo(
    val recommendSource: String,
    val pageName: String,
    val listItemInfo: String?,
    val queryParams: Map<String, String>?,
)
