/*
 * Wraps one recommended product card for a CMS module, carrying its layout, title, spacing and
 * tracking details. getType reports view type 6, getKey returns the given key, and getData returns
 * the card itself, which may be null.
 */
package w6

import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo
import app.productcard2.ProductCardEntity

class CmsRecommendProductCard(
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

    override fun getType(): Int = 6

    override fun getKey(): String? {
        return key
    }

    override fun getData(): Any? {
        return productCard
    }
}
