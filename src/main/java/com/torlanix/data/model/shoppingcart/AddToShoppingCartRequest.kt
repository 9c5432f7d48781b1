/*
 * The body of an add-to-cart call: the shop, the sale page, the SKU and its quantity, the market
 * type ("PointsPay" or empty) with its points-pay id, and how the item joins the cart.
 */
package com.torlanix.data.model.shoppingcart

data class AddToShoppingCartRequest(
    val shopId: Int,
    val salePageId: Int,
    val saleProductSKUId: Long,
    val qty: Int,
    val marketType: String,
    val pointsPayId: Int,
    val isSkipCheckSalePage: Boolean,
    val insertItemOption: InsertItemOption,
)

enum class InsertItemOption { Add, Replace }
