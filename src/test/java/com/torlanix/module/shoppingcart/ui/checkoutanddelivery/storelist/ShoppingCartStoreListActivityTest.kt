/*
 * Robolectric test of the pickup store list, backed by the stub server. waitFor polls the main
 * looper until the adapter holds at least the given count. The count is not checked after the
 * wait, so the asserts that follow report any shortfall. With type 2 the list shows 45 stores.
 * With no type the first load shows 50, and loadMoreStores on the list fragment adds the next 50
 * for 100.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.StubServer

@RunWith(RobolectricTestRunner::class)
class ShoppingCartStoreListActivityTest {
    private fun waitFor(list: RecyclerView, count: Int) {
        repeat(100) {
            // Up to 100 rounds of 50 ms, about 5 s.
            if ((list.adapter?.itemCount ?: 0) >= count) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun listsThePickupLocationsOfTheTypeFiftyAtATime() {
        StubServer.ensureStarted(android.net.Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).port)
        val intent = Intent(RuntimeEnvironment.getApplication(), ShoppingCartStoreListActivity::class.java)
            .putExtra("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartStoreListArgumentProvider.type", 2)
        val activity = Robolectric.buildActivity(ShoppingCartStoreListActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.shoppingcart_storelist_recyclerview)
        // Waiting for one item only shows the first load has arrived; the exact count is asserted
        // next.
        waitFor(list, 1)
        assertEquals(45, list.adapter!!.itemCount)

        // Built with no intent extras, so no store type is given.
        val all = Robolectric.buildActivity(ShoppingCartStoreListActivity::class.java).setup().get()
        val allList = all.findViewById<RecyclerView>(R.id.shoppingcart_storelist_recyclerview)
        waitFor(allList, 1)
        assertEquals(50, allList.adapter!!.itemCount)
        (all.supportFragmentManager.findFragmentById(R.id.content_frame) as ShoppingCartStoreListFragment).loadMoreStores()
        // Waiting for 51 means more than the first 50 must have arrived.
        waitFor(allList, 51)
        assertEquals(100, allList.adapter!!.itemCount)
    }
}
