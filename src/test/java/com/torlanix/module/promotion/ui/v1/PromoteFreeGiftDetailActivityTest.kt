package com.torlanix.module.promotion.ui.v1

import android.content.Intent
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.StubServer

@RunWith(RobolectricTestRunner::class)
class PromoteFreeGiftDetailActivityTest {
    @Test
    fun showsTheFreeGiftFromTheServer() {
        StubServer.ensureStarted()
        val intent = Intent(RuntimeEnvironment.getApplication(), PromoteFreeGiftDetailActivity::class.java).putExtra(
            "com.torlanix.base.utils.navigator.argument.provider.PromotionFreeGiftDetailArgumentProvider.freeGiftSalePageId", 501
        )
        val activity = Robolectric.buildActivity(PromoteFreeGiftDetailActivity::class.java, intent).setup().get()
        val title = activity.findViewById<TextView>(promotion.R.id.promote_freegift_detail_title)
        repeat(100) {
            if (title.text.isNotEmpty()) return@repeat
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("Canvas tote bag", title.text.toString())
        assertEquals(3, activity.findViewById<LinearLayout>(promotion.R.id.promote_freegift_detail_desc_layout).childCount)
        assertEquals("1/3", activity.indicator.text.toString())
    }
}
