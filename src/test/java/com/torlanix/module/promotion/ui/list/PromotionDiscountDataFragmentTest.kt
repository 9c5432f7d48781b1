/*
 * Robolectric tests of promotion list fragments loaded from the stub server. show() adds a
 * fragment to a plain AppCompatActivity, polls until the list's adapter has items, then measures
 * and lays the list out so view holders exist for the assertions and clicks. One test checks the
 * shop list's row texts and that clicking a row starts PromoteActivity with that row's promotion
 * id; the other checks that the member list type limits the list to one promotion.
 */
package com.torlanix.module.promotion.ui.list

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.module.promotion.ui.v3.PromoteActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import promotiontype.PromotionListType
import testsupport.StubServer

@RunWith(RobolectricTestRunner::class)
class PromotionDiscountDataFragmentTest {
    @Before
    fun server() {
        StubServer.ensureStarted(android.net.Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).port)
    }

    private fun show(fragment: Fragment): Pair<AppCompatActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.promotion_discount_recycler_view)
        // A first layout gives the RecyclerView a size before any data arrives.
        list.layout(0, 0, 1000, 4000)
        // Up to 100 rounds of a 50 ms sleep plus idling, about 5 s; return@repeat only ends the
        // current round, so once items exist the rounds left pass without sleeping.
        repeat(100) {
            if ((list.adapter?.itemCount ?: 0) > 0) return@repeat
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A second measure and layout after the data arrives creates view holders for the loaded
        // rows.
        list.measure(1000, 4000)
        list.layout(0, 0, 1000, 4000)
        return activity to list
    }

    @Test
    fun shopListShowsThePromotionsAndOpensTheClickedOne() {
        val (activity, list) = show(PromoteTabFragment())
        assertEquals(50, list.adapter!!.itemCount)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Buy 2 get 10% off", first.findViewById<TextView>(R.id.promotion_item_name).text.toString())
        assertEquals("Hot · Online", first.findViewById<TextView>(R.id.promotion_item_labels).text.toString())

        // Row 3 is the promotion with id 104, the id checked on the started intent.
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(PromoteActivity::class.java.name, opened.component!!.className)
        // The extra's key is the argument provider's full class name followed by the field name.
        assertEquals(104, opened.getIntExtra("com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.promotionId", 0))
    }

    @Test
    fun vipMemberListShowsTheMembersPromotionsOnly() {
        val fragment = PromotionDiscountNewestListFragment().apply {
            arguments = Bundle().apply {
                // The list type goes in as a Serializable under the list fragment's own key.
                putSerializable("com.torlanix.module.promotion.ui.list.PromotionListFragment.type", PromotionListType.BrivaNorPromotion)
            }
        }
        val (_, list) = show(fragment)
        assertEquals(1, list.adapter!!.itemCount)
        // Only promotion 102 belongs to the member list.
        assertEquals(102, (list.adapter as PromotionDiscountAdapter).items[0].promotionId)
    }
}
