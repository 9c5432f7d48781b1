/*
 * Stand-in for the marketing SDK's entry point (com.useinsider.insider.Insider), which no registry serves: the
 * product-view calls of the product page, written to the log.
 */
package com.useinsider.insider

import android.app.Activity
import android.util.Log

class Insider private constructor() {
    class InsiderProduct(val id: String, val name: String, val price: Double) {
        private var inStock = false
        private var stock = 0

        fun setInStock(inStock: Boolean) {
            this.inStock = inStock
        }

        fun setStock(stock: Int) {
            this.stock = stock
        }

        override fun toString() = "$id $name $price inStock=$inStock stock=$stock"
    }

    class InsiderUser {
        fun setCustomAttributeWithString(key: String, value: String) = Log.i("Insider", "user $key=$value")

        fun setCustomAttributeWithDouble(key: String, value: Double) = Log.i("Insider", "user $key=$value")
    }

    private val currentUser = InsiderUser()

    /** The activity stopped. */
    fun l(activity: Activity) = Log.i("Insider", "stop ${activity.javaClass.simpleName}")

    /**
     * Taxonomy, image URL and currency are dropped here, so the logged product shows only id,
     * name, price and stock; the real SDK keeps them on the product.
     */
    fun createNewProduct(
        id: String, name: String, taxonomy: Array<String>, imageUrl: String, price: Double, currency: String,
    ): InsiderProduct = InsiderProduct(id, name, price)

    fun visitProductDetailPage(product: InsiderProduct) = Log.i("Insider", "visit $product")

    fun getCurrentUser(): InsiderUser = currentUser

    companion object {
        @JvmField
        val Instance = Insider()
    }
}
