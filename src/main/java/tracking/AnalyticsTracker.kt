/*
 * Sends the app's analytics events. Stand-in for the analytics service: each event is written to the log.
 */
package tracking

import android.util.Log

class AnalyticsTracker private constructor() {
    fun sendEvent(action: String, category: String, label: String) {
        Log.i("AnalyticsTracker", "$category/$action/$label")
    }

    companion object {
        private val instance = AnalyticsTracker()

        @JvmStatic
        fun getInstance(): AnalyticsTracker = instance
    }
}
