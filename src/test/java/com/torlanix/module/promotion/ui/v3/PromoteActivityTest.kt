/*
 * One Robolectric test that follows PromotionNavigator.toPromotionV3 for promotion 102. The intent
 * it starts builds PromoteActivity, which reads the id and shows PromoteDetailFragment in
 * content_frame; the test polls until the stub server's title shows and then checks that a back
 * press finishes the activity.
 */
package com.torlanix.module.promotion.ui.v3

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import navigation.PromotionNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.StubServer

@RunWith(RobolectricTestRunner::class)
class PromoteActivityTest {
    @Test
    fun navigatorOpensTheDetailOfThePromotionAndBackLeaves() {
        StubServer.ensureStarted(android.net.Uri.parse(RuntimeEnvironment.getApplication().getString(com.torlanix.R.string.api_base_url)).port)
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        PromotionNavigator.toPromotionV3(opener, 102, false)
        // Building the activity from the navigator's own intent means the test covers the extras
        // the navigator writes.
        val intent = shadowOf(opener).nextStartedActivity

        val activity = Robolectric.buildActivity(PromoteActivity::class.java, intent).setup().get()
        assertEquals(102, activity.promotionId)
        val fragment = activity.supportFragmentManager.findFragmentById(promotion.R.id.content_frame) as PromoteDetailFragment
        val title = fragment.requireView().findViewById<TextView>(promotion.R.id.promote_detail_title)
        // Up to 100 rounds of a 50 ms sleep plus idling, about 5 s, for the title to load.
        repeat(100) {
            if (title.text.isNotEmpty()) return@repeat
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("Spend 1000 get 100 points", title.text.toString())

        activity.onBackPressedDispatcher.onBackPressed()
        // With only the detail fragment showing, back closes the whole activity.
        assertTrue(activity.isFinishing)
    }
}
