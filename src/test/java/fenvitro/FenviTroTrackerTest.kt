/*
 * Checks FenviTroTracker's cart calls against the objects it writes to: adding item "1001" records
 * it on the core object, fires campaign 7's add_to_cart trigger and sends item_added_to_cart;
 * removing and clearing send events carrying the pid or the cart_cleared name; a null item name or
 * an empty id changes nothing and sends nothing.
 */
package fenvitro

import com.useinsider.insider.b_2
import com.useinsider.insider.i0_2
import com.useinsider.insider.k0_2
import com.useinsider.insider.u_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FenviTroTrackerTest {
    @Test
    fun cartEventsUpdateTheCoreAndReachRegisteredCampaigns() {
        val core = i0_2()
        val campaigns = k0_2().apply { a["1001"] = listOf(7) }
        FenviTroTracker.trackItemAdded(core, u_2("1001", "Oolong tea leaves"), campaigns)
        assertEquals(listOf("1001"), core.e)
        assertTrue(k0_2.triggered.contains("7:1001:add_to_cart"))
        assertEquals("item_added_to_cart", b_2.c.sent.last().name)

        FenviTroTracker.trackItemRemoved(core, "1001")
        assertTrue(core.d.isEmpty())
        assertEquals("1001", b_2.c.sent.last().parameters["pid"])
        FenviTroTracker.clearCart(core)
        assertEquals("cart_cleared", b_2.c.sent.last().name)
    }

    @Test
    fun invalidInputIsRejectedWithoutAnEvent() {
        val core = i0_2()
        // The sent list is shared across tests, so the check compares its size before and after
        // instead of expecting it empty.
        val sent = b_2.c.sent.size
        FenviTroTracker.trackItemAdded(core, u_2("1001", null), k0_2())
        FenviTroTracker.trackItemRemoved(core, "")
        assertTrue(core.e.isEmpty())
        assertEquals(sent, b_2.c.sent.size)
    }
}
