/*
 * The add-to-cart button of a product page opened from the cart (plus-plus mode), with the listeners that the
 * product page gives it.
 */
package com.torlanix.product.addshoppingcart

import android.content.Context
import android.util.AttributeSet
import com.torlanix.ui.AddShoppingCartButton
import com.torlanix.ui.ProductBottomButton

class ShoppingCartAddShoppingCartBtn @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AddShoppingCartButton(context, attrs) {
    /** Told when a SKU was added to the cart. */
    fun interface OnAddShoppingCartListener {
        fun onAddShoppingCart()
    }

    /** The page that the button asks to show its SKU picker. */
    interface ShoppingCartListener {
        fun showSkuDialog()
    }

    fun setOnAddShoppingCartListener(listener: OnAddShoppingCartListener?) {
        setAddShoppingCartListener(listener?.let { ProductBottomButton.OnAddShoppingCartListener(it::onAddShoppingCart) })
    }
}
