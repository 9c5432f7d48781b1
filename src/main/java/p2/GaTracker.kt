/*
 * Stand-in for the analytics service, which is not rebuilt: it keeps the events that the app sends, in order.
 */
package p2

import android.util.Log

object GaTracker {
    val events = mutableListOf<List<String>>()

    fun getInstance(): GaTracker = this

    fun trackEvent(category: String, action: String, label: String) {
        events += listOf(category, action, label)
        Log.d("GaTracker", "$category / $action / $label")
    }
}
