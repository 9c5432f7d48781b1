/*
 * Hands the SKU picker's add-to-cart result back to the add-to-cart button that opened it.
 */
package com.torlanix.ui

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.product.sku.ProductSKUDialogFragment

class ProductSkuDialogListener(private val button: AddShoppingCartButton) : ProductSKUDialogFragment.Listener {
    override fun onAddToCartResult(result: ReturnCode) {
        button.onAddToCartResult(result)
    }
}
