/*
 * Stand-in for the analytics services (GA, Firebase, Facebook), which can't be had here: it writes
 * each event to the Android log and keeps it in events.
 */
package app.tracking

import android.content.Context
import android.util.Log

class PromotionDiscountRepository private constructor() {
    val events = mutableListOf<String>()

    fun trackEvent(category: String, action: String, label: String) = record("event $category/$action/$label")

    fun logAddToCart(context: Context, price: Double, productId: Int, title: String, currency: String?, sessionId: String) =
        record("add_to_cart $productId $title $price $sessionId")

    fun sendAddToCartEvent(
        price: Double, productId: String, title: String, type: String, skuId: String?, imageUrl: String, sessionId: String
    ) = record("fa_add_to_cart $productId $title $price $type $imageUrl $sessionId")

    private fun record(event: String) {
        events.add(event)
        Log.i("Analytics", event)
    }

    companion object {
        private val instance = PromotionDiscountRepository()
        fun getInstance(): PromotionDiscountRepository = instance
    }
}
