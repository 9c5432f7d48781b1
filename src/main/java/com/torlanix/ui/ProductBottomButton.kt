/*
 * The product page's bottom button.
 */
package com.torlanix.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class ProductBottomButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs) {
    /** Told when a SKU was added to the cart. */
    fun interface OnAddShoppingCartListener {
        fun onAddShoppingCart()
    }
}
