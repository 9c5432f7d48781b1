/*
 * Stand-in for the analytics service, which is not rebuilt: it keeps the user info that the app sets and writes
 * the events, screens and shares that it is sent to the log.
 */
package p2

import android.content.Context
import android.util.Log

object AnalyticsTracker {
    var userInfo: List<String?> = emptyList()
        private set

    fun getInstance(): AnalyticsTracker = this

    fun setUserInfo(context: Context, memberId: String?, memberLevel: String?, countryCode: String?) {
        userInfo = listOf(memberId, memberLevel, countryCode)
        Log.d("AnalyticsTracker", "user info $userInfo")
    }

    fun sendEvent(category: String, action: String, label: Any?) {
        Log.d("AnalyticsTracker", "event $category/$action/$label")
    }

    /** The share events sent, newest last. */
    val shareEvents = mutableListOf<List<String?>>()

    fun sendShareEvent(button: String?, pageTitle: String?, pageId: Any?, pageType: String?, itemName: Any?, url: String?) {
        val event = listOf(button, pageTitle, pageId?.toString(), pageType, itemName?.toString(), url)
        shareEvents.add(event)
        Log.d("AnalyticsTracker", "share $event")
    }

    fun trackScreen(screenName: String) {
        Log.d("AnalyticsTracker", "screen $screenName")
    }

    fun sendFirebaseEvent(contentType: String, itemId: String, itemName: String) {
        Log.d("AnalyticsTracker", "firebase $contentType $itemId $itemName")
    }

    fun clearEcommerceData() {
        Log.d("AnalyticsTracker", "ecommerce data cleared")
    }

    fun trackSalePage(salePageId: Int, title: String) {
        Log.d("AnalyticsTracker", "sale page $salePageId $title")
    }
}
