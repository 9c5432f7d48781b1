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

    fun sendShareEvent(method: String, itemName: String?, itemId: Any?, contentType: String, contentId: Any?, url: String?) {
        Log.d("AnalyticsTracker", "share $method $itemName $itemId $contentType $contentId $url")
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
