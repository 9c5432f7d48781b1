/*
 * Publishes events through EventEmitter as a dynamic page would and checks how the app reacts.
 * Favourite changes show a toast and change the member's collection ids when they are fetched
 * again. Wish-list tracking events appear in the analytics log.
 */
package app.favorite

import app.collection.MemberCollectionRepository
import com.quasatra.app.morpheus.core.eventbus.EventEmitter
import com.quasatra.app.morpheus.model.EventPayload
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import testsupport.StubServer
import testsupport.idleMainUntil

@RunWith(RobolectricTestRunner::class)
class FavoriteChangeTest {
    /**
     * runBlocking lets publish run from a plain test method. The product id sits in a $dp object
     * inside the payload.
     */
    private fun publish(eventName: String, id: Int) = runBlocking {
        EventEmitter.publish("productCollectModify", EventPayload(eventName, mapOf("\$dp" to JsonObject(mapOf("id" to JsonPrimitive(id))))))
    }

    private fun collected() = runBlocking { MemberCollectionRepository().fetchMemberCollectionIds() }

    @Test
    fun dynamicPagesAddAndRemoveFavourites() {
        StubServer.ensureStarted()
        publish("INSERT_ID_TO_MAIN_APP", 6)
        idleMainUntil { ShadowToast.getTextOfLatestToast() == "Added to favourites" }
        // Id 7 was already collected before the insert, and 6 follows it.
        assertEquals(listOf("7", "6"), collected())
        publish("DELETE_ID_TO_MAIN_APP", 6)
        idleMainUntil { ShadowToast.getTextOfLatestToast() == "Removed from favourites" }
        assertEquals(listOf("7"), collected())
    }

    @Test
    fun dynamicPagesWishListTrackingReachesTheAppsAnalytics() {
        fun track(eventName: String) = runBlocking {
            EventEmitter.publish("tracking", EventPayload(eventName, mapOf("\$dp" to JsonObject(mapOf(
                "id" to JsonPrimitive("1003"), "name" to JsonPrimitive("Mug"), "view_type" to JsonPrimitive("dc"), "price" to JsonPrimitive(9.5))))))
        }
        // An event counts as logged when a line under the AnalyticsManager tag starts with the
        // event name and a slash and mentions product id 1003.
        fun logged(event: String) = ShadowLog.getLogsForTag("AnalyticsManager").any { it.msg.startsWith("$event/") && "1003" in it.msg }
        track("ADD_TO_WISH_LIST")
        idleMainUntil { logged("add_favorite_item") }
        track("REMOVE_FROM_WISH_LIST")
        idleMainUntil { logged("remove_favorite") }
    }
}
