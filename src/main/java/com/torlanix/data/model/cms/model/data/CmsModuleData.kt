/*
 * Layout data of CMS module rows: spacing, title, the product card's edge ratio and a product-info
 * block.
 */
package com.torlanix.data.model.cms.model.data

data class CmsSpaceInfo(val top: Int = 0, val bottom: Int = 0)

data class CmsProductCardEdge(val ratio: Double)

data class CmsProductInfo(val title: String?, val salePageIds: List<String>?)

data class CmsTitle(val text: String, val isVisible: Boolean) {
    class Builder {
        private var text: String = ""
        private var isVisible: Boolean = false

        fun text(text: String) = apply { this.text = text; isVisible = text.isNotEmpty() }

        fun build(): CmsTitle = CmsTitle(text, isVisible)
    }
}
