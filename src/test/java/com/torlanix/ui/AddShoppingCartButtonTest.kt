/*
 * Puts an AddShoppingCartButton on a plain AppCompatActivity and feeds it sale pages fetched from
 * the stub server. A page with one SKU goes straight to the cart when the button is tapped. A page
 * with several SKUs first shows the ProductSKUDialogFragment picker, and its positive button adds
 * the chosen SKU. The listener set before each test stores the ReturnCode, and the test polls it
 * until it arrives.
 */
package com.torlanix.ui

import android.app.AlertDialog as PlatformAlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import api.SalePageApi
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.product.sku.ProductSKUDialogFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.StubServer
import testsupport.idleMainUntil

@RunWith(RobolectricTestRunner::class)
class AddShoppingCartButtonTest {
    /**
     * Built with each test instance, so every test gets its own activity and button.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val button = AddShoppingCartButton(activity)
    /**
     * Stays null until the listener is called; the tests poll it.
     */
    private var result: ReturnCode? = null

    @Before
    fun setUp() {
        StubServer.ensureStarted()
        button.setonAddShoppingCartListener(object : AddShoppingCartButton.AddToCartListener() {
            override fun onResult(result: ReturnCode) {
                this@AddShoppingCartButtonTest.result = result
            }
        })
    }

    /**
     * Searches depth-first in child order and returns the first RadioGroup found, or null if there
     * is none.
     */
    private fun findRadioGroup(view: View): RadioGroup? = view as? RadioGroup
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findRadioGroup(group.getChildAt(it)) } }

    /**
     * Fetches the sale page by numeric id or by code on the calling thread.
     */
    private fun salePage(key: String) = runBlocking { SalePageApi.getSalePageV2Info(AppConfig.getShopId(), key) }

    @Test
    fun aPageWithOneSkuGoesStraightToTheCart() {
        button.setSalePageWrapper(salePage("HID8"))
        button.performClick()
        idleMainUntil { result != null }
        // The listener received the return code "API0001".
        assertEquals("API0001", result!!.ReturnCode)
    }

    @Test
    fun aPageWithSkusOpensThePickerWhichAddsTheChosenSku() {
        button.setSalePageWrapper(salePage("5"))
        button.performClick()
        // Running the main looper lets the picker fragment be added before it is looked up.
        shadowOf(activity.mainLooper).idle()
        val picker = activity.supportFragmentManager.findFragmentByTag("TagSKU") as ProductSKUDialogFragment
        val dialog = picker.requireDialog() as AlertDialog
        // The second SKU of page 5 (52) is chosen.
        findRadioGroup(dialog.window!!.decorView)!!.check(2)
        // The positive button sends the checked SKU to the cart.
        dialog.getButton(PlatformAlertDialog.BUTTON_POSITIVE).performClick()
        idleMainUntil { result != null }
        assertEquals("API0001", result!!.ReturnCode)
    }
}
