/*
 * A free-gift sale page as the free-gift endpoint returns it: title, a description of one point per line, and images.
 */
package com.torlanix.data.model.promotion

import com.torlanix.data.model.salepage.SalePageImage

data class FreeGiftSalePage(val ReturnCode: String? = null, val Message: String? = null, val Data: GiftData? = null) {
    data class GiftData(val Title: String? = null, val ShortDescription: String? = null, val ImageList: List<SalePageImage>? = null)
}
