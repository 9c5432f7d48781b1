/*
 * Carries a CMS product-info block with its key, spacing, title, position and span size. getType
 * returns 24, and getData always returns Unit, so the info is reached only through productInfo.
 */
package w6

import com.torlanix.data.model.cms.model.data.CmsProductInfo
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

class CmsProductInfoItem(
    private val key: String?,
    val productInfo: CmsProductInfo?,
    val cmsSpaceInfo: CmsSpaceInfo,
    val cmsTitle: CmsTitle,
    val position: Int,
    val spanSize: Int
) : CmsModuleItem {

    override fun getType(): Int {
        return 24
    }

    override fun getKey(): String? {
        return key
    }

    override fun getData(): Any {
        return Unit
    }
}
