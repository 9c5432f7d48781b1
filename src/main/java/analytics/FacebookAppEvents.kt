/*
 * The Facebook app events of the add-to-cart flow. Stand-in for the Facebook analytics service, which can't be had
 * here: each event is written to the log.
 */
package analytics

import android.content.Context
import android.util.Log

class FacebookAppEvents private constructor() {
    fun sendEvent(category: String, action: String, label: String) = log("event", category, action, label)

    fun sendAddToCartClick(salePageId: Int, title: String) = log("add_to_cart_click", salePageId, title)

    fun sendAddToCart(context: Context, price: Double, salePageId: Int, title: String, quantity: Int, source: String?) =
        log("add_to_cart", salePageId, title, price, quantity, source)

    fun sendAddToCartDetail(
        quantity: Long, salePageId: String, title: String, price: Double, skuId: String, skuName: String, from: String?,
        categoryText: String, imageUrl: String?, categoryId: String, source: String?, promotionId: String?,
        promotionName: String?, listName: String?,
    ) = log("add_to_cart_detail", salePageId, title, price, quantity, skuId, from, categoryText, categoryId, source)

    private fun log(name: String, vararg values: Any?) {
        Log.i("FacebookAppEvents", name + " " + values.joinToString("/"))
    }

    companion object {
        private val instance = FacebookAppEvents()

        @JvmStatic
        fun getInstance(): FacebookAppEvents = instance
    }
}
