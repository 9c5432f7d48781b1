/*
 * Stand-in for the analytics service, which is not rebuilt: it keeps the user info that the app sets.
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

    /** The share events sent, newest last. */
    val shareEvents = mutableListOf<List<String?>>()

    fun sendShareEvent(button: String?, pageTitle: String?, pageId: String?, pageType: String?, itemName: String?, url: String?) {
        val event = listOf(button, pageTitle, pageId, pageType, itemName, url)
        shareEvents.add(event)
        Log.d("AnalyticsTracker", "share $event")
    }
}
