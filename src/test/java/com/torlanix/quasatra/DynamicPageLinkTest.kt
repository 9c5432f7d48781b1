/*
 * Taps the home title's link and waits up to 30 s until the scaffold holds "/" then "/sale/1001"
 * and shows the sale page's price but not the home page's Buy button.
 */
package com.torlanix.quasatra

import com.torlanix.quasatra.QuasaTraActivityTest.Companion.bodyPaths
import com.torlanix.quasatra.QuasaTraActivityTest.Companion.openShop
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.idleMainUntil

@RunWith(RobolectricTestRunner::class)
class DynamicPageLinkTest {
    @Test
    fun theTitlesLinkOpensTheSalePageWithItsId() {
        val host = openShop("https://shop.example/", "Big sale (en)")
        host.click("Big sale (en)")
        idleMainUntil(30_000) { host.bodyPaths() == listOf("/", "/sale/1001") && "NT$ 990" in host.texts() && "Buy" !in host.texts() }
    }
}
