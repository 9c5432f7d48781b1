/*
 * How an add-to-cart button adds to the cart, with the page that it sits on: its analytics label and description,
 * and the SKU picker's mode (buy now goes on to checkout, the others add to the cart).
 */
package cart

import android.content.Context
import app.product.sku.ProductDetailFragmentConfig
import resources.R
import sku.SkuPageMode

enum class ShoppingCartMode(
    private val pageMode: SkuPageMode,
    private val labelRes: Int,
    private val descriptionRes: Int,
) : AddShoppingCartMode {
    SalePage(SkuPageMode.SalePage, R.string.fa_sale_page, R.string.shopping_cart_mode_add_to_cart),
    BuyNow(SkuPageMode.BuyNow, R.string.fa_sale_page, R.string.shopping_cart_mode_buy_now),
    WishList(SkuPageMode.WishListAddToCart, R.string.fa_wish_list, R.string.shopping_cart_mode_add_to_cart),
    PromotionDetail(SkuPageMode.PromotionDetail, R.string.fa_promotion_detail, R.string.shopping_cart_mode_add_to_cart);

    override fun getMode(): ProductDetailFragmentConfig? = if (pageMode == SkuPageMode.BuyNow) ProductDetailFragmentConfig.BuyNow else null

    fun skuPageMode(): SkuPageMode = pageMode

    fun getLabel(context: Context): String = context.getString(labelRes)

    fun getDescription(context: Context): String = context.getString(descriptionRes)
}
