/*
 * A request for recommended products (a title, the sale page ids in order, and tracking details)
 * and the wrapper of its result.
 */
package model

import app.productcard2.ProductCardEntity
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo

data class RecommendProductRequest(
    val title: String,
    val salePageIds: List<String>,
    val listItemInfo: String? = null,
    val queryParams: Map<String, String>? = null,
    val extraInfo: Map<String, String>? = null,
)

data class RecommendProductWrapper(
    val title: String = "",
    val list: List<ProductCardEntity> = emptyList(),
    val trackingInfo: RecommendProductTrackingInfo? = null,
    val extraInfo: Map<String, String>? = null,
)
