/*
 * Robolectric test of PromoteDetailFragment given its promotion id directly under its argument
 * key. show() adds the fragment to a new plain activity and returns its title view once the stub
 * server's data fills it. The test checks a known promotion's title and kind, then an unknown id's
 * unavailable text.
 */
package com.torlanix.module.promotion.ui.v3

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import promotion.R
import testsupport.StubServer

@RunWith(RobolectricTestRunner::class)
class PromoteDetailFragmentTest {
    private fun show(promotionId: Int): TextView {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = PromoteDetailFragment().apply {
            // The fragment reads its id from this argument key alone.
            arguments = Bundle().apply { putInt("com.torlanix.promotedetail.promotionid", promotionId) }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val title = fragment.requireView().findViewById<TextView>(R.id.promote_detail_title)
        repeat(100) {
            // This return leaves show() itself, not just the current round, as soon as the title
            // has text.
            if (title.text.isNotEmpty()) return title
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // After about 5 s the title is returned even if empty, so the assertion reports the text
        // that showed.
        return title
    }

    @Test
    fun detailShowsThePromotionAndItsKind() {
        StubServer.ensureStarted(android.net.Uri.parse(org.robolectric.RuntimeEnvironment.getApplication().getString(com.torlanix.R.string.api_base_url)).port)
        val title = show(102)
        assertEquals("Spend 1000 get 100 points", title.text.toString())
        // The kind view is looked up from the title's parent.
        val kind = (title.parent as android.view.View).findViewById<TextView>(R.id.promote_detail_kind)
        assertEquals("Reward points", kind.text.toString())

        // Id 999 gets a fresh activity and fragment; for it the title shows the unavailable text
        // in place of a name.
        assertEquals("This promotion is not available", show(999).text.toString())
    }
}
