/*
 * How the product page's SKU picker adds the chosen SKU: to the cart (normal and not yet on sale) or, opened from
 * the cart, by replacing its item there.
 */
package skumode

import app.product.sku.ProductDetailFragmentConfig
import cart.AddShoppingCartMode

interface SkuMode : AddShoppingCartMode

class NormalSkuMode : SkuMode {
    override fun getMode(): ProductDetailFragmentConfig? = null
}

class NotStartSkuMode : SkuMode {
    override fun getMode(): ProductDetailFragmentConfig? = null
}

class ShoppingCartSkuMode : SkuMode {
    override fun getMode(): ProductDetailFragmentConfig = ProductDetailFragmentConfig.Checkout
}
