/*
 * Holds one recommended product shown in a grid cell of a CMS module, reporting view type 22.
 * getKey and getData return the key and the product card, the latter possibly null. The Factory
 * companion builds items that carry no product.
 */
package w6

import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo
import app.productcard2.ProductCardEntity

class CmsRecommendProductGrid(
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

    companion object Factory {

        /**
         * Builds a placeholder with no product card and no tracking info, position -1, an empty
         * built title and an edge value of 1.0. getData therefore returns null for it.
         */
        fun create(
            spanSize: Int,
            moduleKey: String,
            cmsSpaceInfo: CmsSpaceInfo,
            isLast: Boolean,
        ): CmsRecommendProductGrid {
            // The leading positional arguments match the constructor order exactly, which Kotlin
            // requires when they are mixed with named ones.
            return CmsRecommendProductGrid(null,
                moduleKey,
                -1,
                spanSize,
                cmsSpaceInfo = cmsSpaceInfo,
                cmsTitle = CmsTitle.Builder().build(),
                null,
                isLast,
                cmsProductCardEdge = CmsProductCardEdge(1.0))
        }
    }

    override fun getType(): Int = 22

    override fun getKey(): String? {
        return key
    }

    override fun getData(): Any? {
        return productCard
    }
}
