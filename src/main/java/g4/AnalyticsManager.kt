/*
 * The app's analytics: events and the favourite funnel's tracking. Stand-in for the analytics service, which can't be
 * had: each event is written to the log.
 */
package g4

import android.content.Context
import android.util.Log
import java.util.UUID

class AnalyticsManager private constructor() {
    /** The analytics session: one transaction id for the tracking calls of a run. */
    class SessionInfo {
        private val transactionId = UUID.randomUUID().toString()

        fun currentTransactionId(): String = transactionId
    }

    val sessionInfo = SessionInfo()

    fun sendEvent(category: String, action: String, label: String) = log("event", category, action, label)

    fun trackAddFavorite(context: Context, price: Double, salePageId: Int, traceId: String, productName: String?, transactionId: String) =
        log("add_favorite", context.packageName, price, salePageId, traceId, productName, transactionId)

    fun trackAddFavoriteItem(
        price: Double, salePageId: String, traceId: String, shopId: Int, productName: String?, imageUrl: String?, transactionId: String
    ) = log("add_favorite_item", price, salePageId, traceId, shopId, productName, imageUrl, transactionId)

    fun trackRemoveFavorite(salePageId: String, traceId: String, price: Double, productName: String?, imageUrl: String?) =
        log("remove_favorite", salePageId, traceId, price, productName, imageUrl)

    private fun log(vararg values: Any?) {
        Log.i("AnalyticsManager", values.joinToString("/"))
    }

    companion object {
        private val instance = AnalyticsManager()

        @JvmStatic
        fun getInstance(): AnalyticsManager = instance
    }
}
