/*
 * How the SKU picker adds to the cart: the default mode adds to the cart, the checkout modes (A:
 * buy now, B: checkout from the cart) go on to checkout.
 */
package cart

import app.product.sku.ProductDetailFragmentConfig

interface AddShoppingCartMode {
    fun getMode(): ProductDetailFragmentConfig?
}

class DefaultAddShoppingCartMode : AddShoppingCartMode {
    override fun getMode(): ProductDetailFragmentConfig? = null
}

class CheckoutModeA : AddShoppingCartMode {
    override fun getMode(): ProductDetailFragmentConfig = ProductDetailFragmentConfig.BuyNow
}

class CheckoutModeB : AddShoppingCartMode {
    override fun getMode(): ProductDetailFragmentConfig = ProductDetailFragmentConfig.Checkout
}
