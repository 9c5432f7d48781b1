/*
 * One image of a sale page, by its protocol-relative URL.
 */
package com.torlanix.data.model.salepage

data class SalePageImage(val PicUrl: String? = null)
