/*
 * The content kind of a product grid cell, which tells analytics how a product was added to the
 * cart from it.
 */
package app.gridcontent

import android.content.Context

interface GridItemContent {
    fun getAddToCartType(): AddToCartType
}

enum class AddToCartType(private val faLabel: String) {
    ProductCard("product_card"),
    Recommendation("recommendation");

    fun getAddToCartTypeForFA(context: Context): String = faLabel
}
