/*
 * Opens the app straight on a sale link and checks that the scaffold holds only that route page,
 * at the link's own path.
 */
package com.torlanix.quasatra

import com.torlanix.quasatra.QuasaTraActivityTest.Companion.bodyPaths
import com.torlanix.quasatra.QuasaTraActivityTest.Companion.openShop
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SalePageStartTest {
    @Test
    fun aSaleLinkStartsOnItsRoutesPageAskedForTheLinksOwnPath() {
        val host = openShop("https://shop.example/sale/1001", "NT$ 990")
        assertEquals(listOf("/sale/1001"), host.bodyPaths())
    }
}
