/*
 * How a cart promotion row counts its condition: total price, reached quantity, total quantity, or total price
 * with a free gift.
 */
package com.torlanix.data.model.shoppingcart.v4

enum class PromotionTypeDef {
    TotalPrice,
    ReachQty,
    TotalQty,
    TotalPriceFreeGift
}
