/*
 * Runs HotSaleRankingActivity against the stub server and inspects its RecyclerView rows: the rank
 * number, the top badge, the card data and the rank text size. Ranks follow a row's position, not
 * the item, so reordering the list renumbers the rows. Three-digit ranks get a smaller text size.
 */
package app.hotsale.ranking

import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.productcard2.ProductCardEntity
import com.torlanix.module.hotsale.HotSaleRankingActivity
import com.torlanix.productcard.view.ProductCardListView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.StubServer
import testsupport.idleMainUntil
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class HotSaleRankingActivityTest {
    @Test
    fun showsTheRankingWithCollectedCards() {
        StubServer.ensureStarted()
        val activity = Robolectric.buildActivity(HotSaleRankingActivity::class.java).setup().get()
        // The recycler is the first child of the content frame.
        val recycler = activity.findViewById<View>(android.R.id.content).let { (it as FrameLayout).getChildAt(0) as RecyclerView }
        // The test needs both the four items and a bound first row before it can read a holder.
        idleMainUntil { activity.adapter.itemCount == 4 && recycler.findViewHolderForAdapterPosition(0) != null }
        val first = recycler.findViewHolderForAdapterPosition(0) as RankingViewHolder
        val card = first.productCard as ProductCardListView
        // The card's collected text may still be empty when the row is first bound, so the test
        // waits for it separately.
        idleMainUntil { card.collectedText.text.isNotEmpty() }
        assertEquals(7, first.salePageId)
        assertEquals("1", (first.rankText as TextView).text)
        assertEquals("Winter coat", card.titleText.text)
        // The top badge is visible on the first row and invisible, keeping its space, on the
        // second.
        assertEquals(View.VISIBLE, first.topBadge.visibility)
        assertEquals(View.INVISIBLE, (recycler.findViewHolderForAdapterPosition(1) as RankingViewHolder).topBadge.visibility)

    }

    @Test
    fun aReorderedRankingNumbersItsRowsAgain() {
        StubServer.ensureStarted()
        val activity = Robolectric.buildActivity(HotSaleRankingActivity::class.java).setup().get()
        val recycler = activity.findViewById<View>(android.R.id.content).let { (it as FrameLayout).getChildAt(0) as RecyclerView }
        idleMainUntil { activity.adapter.itemCount == 4 && recycler.findViewHolderForAdapterPosition(1) != null }
        val ranking = activity.adapter.currentList
        activity.adapter.submitList(listOf(ranking[1], ranking[0]) + ranking.drop(2))
        // The test waits for both the new first item and no pending adapter updates, because
        // submitList applies its diff later.
        idleMainUntil { activity.adapter.currentList.first() === ranking[1] && !recycler.hasPendingAdapterUpdates() }
        val second = recycler.findViewHolderForAdapterPosition(1) as RankingViewHolder
        // The former first item, now at position 1, shows rank 2 and no badge.
        assertEquals(ranking[0].salePageId, second.salePageId)
        assertEquals("2", (second.rankText as TextView).text)
        assertEquals(View.INVISIBLE, second.topBadge.visibility)
    }

    @Test
    fun threeDigitRanksUseTheSmallerText() {
        StubServer.ensureStarted()
        // Only create is run, so the screen is not laid out, and the test creates and binds a
        // holder by hand below.
        val activity = Robolectric.buildActivity(HotSaleRankingActivity::class.java).create().get()
        val adapter = activity.adapter
        idleMainUntil { adapter.itemCount > 0 } // the screen's own load comes first
        adapter.submitList((1..100).map { ProductCardEntity(it, "p$it", emptyList(), "", BigDecimal.ONE, BigDecimal.ONE, isSoldOut = false, isComingSoon = false) })
        idleMainUntil { adapter.itemCount == 100 }
        // Position 99 shows rank 100, three digits, at 24 dp, while position 98 shows 99 at 30 dp.
        // textSize is reported in pixels, hence the dp conversion.
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        val px = { dp: Float -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.resources.displayMetrics) }
        adapter.onBindViewHolder(holder, 99)
        assertEquals(px(24f), ((holder as RankingViewHolder).rankText as TextView).textSize)
        adapter.onBindViewHolder(holder, 98)
        assertEquals(px(30f), (holder.rankText as TextView).textSize)
    }
}
