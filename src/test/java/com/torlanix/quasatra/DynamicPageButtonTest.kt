/*
 * Opens the dynamic home page and taps its Buy button. It then checks, through the toast and the
 * member collection, that sale page 6 was added to favourites. Finally it publishes a
 * DELETE_ID_TO_MAIN_APP event with id 6 on the app's productCollectModify channel and waits for
 * the removal toast.
 */
package com.torlanix.quasatra

import app.collection.MemberCollectionRepository
import com.quasatra.app.morpheus.model.EventPayload
import com.torlanix.quasatra.QuasaTraActivityTest.Companion.appGlobal
import com.torlanix.quasatra.QuasaTraActivityTest.Companion.openShop
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testsupport.idleMainUntil

@RunWith(RobolectricTestRunner::class)
class DynamicPageButtonTest {
    @Test
    fun theBuyButtonsClickRunsTheBannersProcessorWhichAddsTheSalePageToTheWishList() {
        val host = openShop("https://shop.example/", "Buy")
        host.click("Buy")
        // Allows up to 20 s for the toast that the click leads to.
        idleMainUntil(20_000) { ShadowToast.getTextOfLatestToast() == "Added to favourites" }
        assertTrue("6" in runBlocking { MemberCollectionRepository().fetchMemberCollectionIds() })
        // the stand-in's collection as it was
        runBlocking { host.appGlobal.eventEmitter.publish("productCollectModify", EventPayload("DELETE_ID_TO_MAIN_APP", mapOf("\$dp" to JsonObject(mapOf("id" to JsonPrimitive(6)))))) }
        // Uses the helper's default wait, since the engine is already warm by this point.
        idleMainUntil { ShadowToast.getTextOfLatestToast() == "Removed from favourites" }
    }
}
