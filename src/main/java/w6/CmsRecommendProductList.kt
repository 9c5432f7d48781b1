/*
 * Holds one recommended product entry shown as a list row in a CMS module, with the same layout
 * and tracking fields as the card variant. It differs only in reporting view type 13 from getType.
 */
package w6

import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo
import app.productcard2.ProductCardEntity

class CmsRecommendProductList(
    val productCard: ProductCardEntity?,
    private val key: String?,
    val position: Int,
    val spanSize: Int,
    val cmsSpaceInfo: CmsSpaceInfo,
    val cmsTitle: CmsTitle,
    val trackingInfo: RecommendProductTrackingInfo?,
    val isLast: Boolean,
    val cmsProductCardEdge: CmsProductCardEdge,
) : CmsModuleItem {

    override fun getType(): Int = 13

    override fun getKey(): String? {
        return key
    }

    override fun getData(): Any? {
        return productCard
    }
}
