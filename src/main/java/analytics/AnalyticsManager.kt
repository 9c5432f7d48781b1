/*
 * The product page's analytics: GA and Firebase-style events, and the trackers that report a product view
 * (Firebase, the event tracker, the product tracker, the recommender, Insider, Adobe). The analytics services
 * can't be had here: each tracker is a stand-in that writes its events to the log.
 */
package analytics

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.useinsider.insider.Insider
import resources.AppInstances
import resources.R

class AnalyticsManager private constructor() {
    val firebaseTracker: FirebaseTracker? = FirebaseTracker()
    val eventTracker: EventTracker? = EventTracker()
    val productTracker: ProductTracker? = ProductTracker()
    val recommendTracker: RecommendTracker? = RecommendTracker()
    val insiderTracker: InsiderTracker? = InsiderTracker()
    val adobeTracker: AdobeTracker? = AdobeTracker()

    /** The kind of page that the shopper came from, sent with the next product view. */
    var viewFrom: String = ""

    fun sendGaEvent(category: String, action: String, label: String) = log("ga $category/$action/$label")

    fun sendFaEvent(event: String, itemName: String?, itemId: String?, category: String?, categoryId: String?, extra: String?) =
        log("fa $event/$itemName/$itemId/$category/$categoryId/$extra")

    companion object {
        private val instance = AnalyticsManager()

        @JvmStatic
        fun getInstance(): AnalyticsManager = instance

        /** The shop's currency code (values/product.xml). */
        @JvmStatic
        fun getCurrency(): String = AppInstances.applicationContext.getString(R.string.shop_currency)

        internal fun log(event: String) {
            Log.i("Analytics", event)
        }
    }
}

class FirebaseTracker {
    class Analytics {
        fun setCurrentScreen(activity: Activity?, screenName: String, screenClass: String?) =
            AnalyticsManager.log("firebase screen $screenName")

        fun logEvent(name: String, params: Bundle) = AnalyticsManager.log("firebase $name $params")
    }

    private val analytics = Analytics()

    fun getFirebaseAnalytics(): Analytics = analytics

    companion object {
        fun createItemBundle(itemName: String, itemId: String, price: Double): Bundle = Bundle().apply {
            putString("item_name", itemName)
            putString("item_id", itemId)
            putDouble("price", price)
        }
    }
}

class EventTracker {
    class Client {
        fun track(event: Map<String, Any?>, eventId: String) = AnalyticsManager.log("event $eventId $event")
    }

    val client = Client()

    class Builder {
        private val values = LinkedHashMap<String, Any?>()

        fun put(value: Any?, key: String): Builder = apply { values[key] = value }

        fun setEventName(name: String): Builder = apply { values["event_name"] = name }

        fun build(): Map<String, Any?> = values
    }
}

class ProductTracker {
    fun trackViewItem(title: String, salePageId: String, price: Double, categoryText: String, imageUrl: String) =
        AnalyticsManager.log("view_item $salePageId $title $price $categoryText $imageUrl")
}

class RecommendTracker {
    companion object {
        fun trackProductView(salePageId: String) = AnalyticsManager.log("recommend view $salePageId")
    }
}

class InsiderTracker {
    fun getInsider(): Insider = Insider.Instance
}

class AdobeTracker {
    fun trackState(state: String, data: Map<String, String>) = AnalyticsManager.log("adobe $state $data")
}

/** The Facebook content of a product view: its type and its one item. */
object FacebookContent {
    const val contentType = "product"

    fun buildContent(salePageId: Int, quantity: Int, price: Double): String =
        "[{\"id\":\"$salePageId\",\"quantity\":$quantity,\"item_price\":$price}]"
}
