/*
 * Opens the custom CMS page with recommended sale page ids 7, 6 and 5 and checks its
 * recommendation list. The adapter holds only the cards that are shown, and tapping a row starts
 * the product page for that card's id. The click listener, given a card built with nulls in place
 * of its data, starts nothing.
 */
package app.cms

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.ui2.MultiClickListener
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.cms.CustomPageFragment
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.product.ProductPageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.StubServer
import testsupport.idleMainUntil
import w6.CmsRecommendProductCard
import x6.RecommendAdapter

@RunWith(RobolectricTestRunner::class)
class CmsRecommendListTest {
    @Test
    fun aRecommendCardTapOpensItsProductPageAndACardWithoutProductDoesNothing() {
        StubServer.ensureStarted()
        // The page fragment needs a host activity, and it replaces that activity's content view.
        val host = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java).setup().get()
        val page = CustomPageFragment().apply {
            arguments = bundleOf("pageId" to "42", "pageTitle" to "Summer sale", "recommendIds" to arrayListOf("7", "6", "5"))
        }
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, page).commitNow()
        val list = page.recommendList
        idleMainUntil(30_000) { list.adapter != null }
        // The list needs a size and a layout before findViewHolderForAdapterPosition can return a
        // bound row.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val adapter = list.adapter as RecommendAdapter
        // The sold-out page 6 is not recommended.
        assertEquals(listOf("Winter coat", "Cotton tee"), adapter.cards.map { it.productCard!!.title })

        // Row 1 is the second card shown. Of ids 7, 6 and 5, with 6 dropped, it carries 5, and the
        // product page confirms this.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val started = shadowOf(host).nextStartedActivity
        val product = Robolectric.buildActivity(ProductPageActivity::class.java, started).setup().get()
        idleMainUntil(30_000) { product.salePage != null }
        assertEquals(5, product.salePage!!.getSalePageId())

        val empty = CmsRecommendProductCard(null, null, 2, 1, CmsSpaceInfo(), CmsTitle("", false), null, true, CmsProductCardEdge(1.0))
        // The listener is invoked directly with the empty card, and no activity may follow.
        MultiClickListener(1, adapter, empty).onClick(list)
        assertNull(shadowOf(host).nextStartedActivity)
    }
}
