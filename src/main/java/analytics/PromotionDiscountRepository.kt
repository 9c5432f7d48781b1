package analytics

import android.util.Log

/** The app's event tracker; the analytics services can't be had here, so events go to the log. */
class PromotionDiscountRepository private constructor() {
    fun trackEvent(category: String, action: String, label: String, screen: String, value: Long?, extra: Map<String, String>?) {
        Log.i("Tracker", "event category=$category action=$action label=$label screen=$screen value=$value extra=$extra")
    }

    companion object {
        private val tracker by lazy { PromotionDiscountRepository() }

        @JvmStatic
        fun getInstance(): PromotionDiscountRepository = tracker
    }
}
