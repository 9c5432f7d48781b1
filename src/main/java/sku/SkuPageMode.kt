/*
 * The page that opened the SKU picker, which decides how its add-to-cart is tracked and finished.
 */
package sku

enum class SkuPageMode { SalePage, BuyNow, WishListAddToCart, PromotionDetail }
