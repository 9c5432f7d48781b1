/*
 * Sends the app's analytics events. Stand-in for the analytics service: each event is written to the log.
 */
package analytics

import android.util.Log

class AnalyticsTracker private constructor() {
    fun sendEvent(
        eventName: String?, itemName: String?, itemId: String?, screenName: String?,
        categoryId: String?, categoryName: String?, extra1: String?, extra2: String?
    ) {
        Log.i("AnalyticsTracker", listOf(eventName, itemName, itemId, screenName, categoryId, categoryName, extra1, extra2).joinToString("/"))
    }

    /** A screen view: its analytics name and its title. */
    @JvmOverloads
    fun trackScreen(screenName: String, title: String? = null, extra: Any? = null) {
        Log.i("AnalyticsTracker", listOf("screen", screenName, title, extra).joinToString("/"))
    }

    companion object {
        private val instance = AnalyticsTracker()

        @JvmStatic
        fun getInstance(): AnalyticsTracker = instance
    }
}
