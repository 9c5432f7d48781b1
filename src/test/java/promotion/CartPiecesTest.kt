/*
 * Exercises single cart and promotion list pieces without a RecyclerView. Adapters create and bind
 * holders into a bare FrameLayout parent, and the gift holders get a row built by hand. Each test
 * reads text, text colour or visibility from the bound views, then performs clicks and records the
 * reported callbacks in local lists.
 */
package promotion

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.resources.ViewIds
import app.shoppingcart.payment.PayChannelAdapter
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import com.torlanix.data.model.shoppingcart.v4.ChannelSettingDetail
import com.torlanix.module.promotion.ui.v3.salepagelist.SalePageListAdapter
import com.torlanix.module.shoppingcart.ui.checksalepage.listener.SalePageItemClickListener
import gifts.GiftPromotionHolder
import gifts.GiftPromotionItem
import gifts.GiftReasonHolder
import gifts.GiftReasonItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import salepage.SalePageFilterViewHolder
import salepagewrapper.CategoryWrapper
import salepagewrapper.ItemWrapper

@RunWith(RobolectricTestRunner::class)
class CartPiecesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun payChannelListMarksTheSelectedChannelAndReportsTaps() {
        val tapped = mutableListOf<String>()
        // The first argument is the selected channel key, and the lambda records each tapped
        // channel's key.
        val adapter = PayChannelAdapter("LinePay") { tapped += it.channelKey }
        adapter.submitList(listOf(ChannelSettingDetail("ATM", "//img/atm.png", "ATM"), ChannelSettingDetail("LinePay", "", "LINE Pay")))
        val parent = FrameLayout(context)
        // Holders for positions 0 and 1 are created and bound by hand, so holders[i] shows the
        // i-th submitted channel.
        val holders = (0..1).map { adapter.onCreateViewHolder(parent, 0).also { h -> adapter.onBindViewHolder(h, it) } }
        assertEquals("LINE Pay", holders[1].textView.text.toString())
        // The selected channel is told apart only by text colour: blue for the key given to the
        // adapter, black for the others.
        assertEquals(context.getColor(app.R.color.cms_color_regularBlue), holders[1].textView.currentTextColor)
        assertEquals(context.getColor(app.R.color.cms_color_black), holders[0].textView.currentTextColor)
        // Tapping the unselected row is expected to report its own key once.
        holders[0].itemView.performClick()
        assertEquals(listOf("ATM"), tapped)
    }

    @Test
    fun salePageFilterRowShowsTheCountAndReportsTheCategory() {
        val clicked = mutableListOf<CategoryTreeItem>()
        val listener = object : SalePageListAdapter.OnItemClickListener {
            override fun onCategoryClick(item: CategoryTreeItem) { clicked += item }
            override fun onItemClick(item: ItemWrapper, position: Int) = Unit
        }
        // The count of 3 is what the count text is checked against, and the blue content colour is
        // checked for this item.
        val category = CategoryTreeItem(7, "Shoes", count = 3, selectionState = 1)
        val adapter = SalePageListAdapter(listOf(CategoryWrapper(category), CategoryWrapper(CategoryTreeItem(8, ""))), listener)
        val parent = FrameLayout(context)
        // The view type is taken from position 0, and the cast shows that a category wrapper
        // yields a SalePageFilterViewHolder.
        val row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0)) as SalePageFilterViewHolder
        adapter.onBindViewHolder(row, 0)
        val content = row.itemView.findViewById<TextView>(promotion.R.id.promotion_product_category_content)
        assertEquals("3 items", row.itemView.findViewById<TextView>(promotion.R.id.promotion_product_category_count).text.toString())
        assertEquals(context.getColor(app.R.color.cms_color_regularBlue), content.currentTextColor)
        row.itemView.performClick()
        assertEquals(listOf(category), clicked)

        // The second category has an empty name, and its content view is expected to be hidden.
        val blank = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 1) }
        assertEquals(View.GONE, blank.itemView.findViewById<View>(promotion.R.id.promotion_product_category_content).visibility)
    }

    @Test
    fun aRecycledFilterRowWithoutCategoryReportsNoTap() {
        val clicked = mutableListOf<CategoryTreeItem>()
        val listener = object : SalePageListAdapter.OnItemClickListener {
            override fun onCategoryClick(item: CategoryTreeItem) { clicked += item }
            override fun onItemClick(item: ItemWrapper, position: Int) = Unit
        }
        val adapter = SalePageListAdapter(listOf(CategoryWrapper(CategoryTreeItem(7, "Shoes", count = 3)), CategoryWrapper(null)), listener)
        val row = adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(0))
        adapter.onBindViewHolder(row, 0)
        // Rebinding the same holder to a wrapper with a null category checks that recycling clears
        // both the count text and the click report from the earlier bind.
        adapter.onBindViewHolder(row, 1)
        row.itemView.performClick()
        assertEquals(emptyList<CategoryTreeItem>(), clicked)
        assertEquals("", row.itemView.findViewById<TextView>(promotion.R.id.promotion_product_category_count).text.toString())
    }

    @Test
    fun giftRowsShowRewardsAndTheReason() {
        val reasons = mutableListOf<Int>()
        val listener = object : SalePageItemClickListener {
            override fun onCouponBlockClick(isClaimAll: Boolean) = Unit
            override fun onClaimAllCouponClick() = Unit
            override fun onViewReasonClick(view: View, position: Int) { reasons += position }
        }
        val promotionHolder = GiftPromotionHolder(giftRow(), listener)
        // With none selected out of two rewards, the button is expected to show the choose-gift
        // string.
        promotionHolder.bind(GiftPromotionItem("Gift", "Buy 2", "//img/gift.png", noGift = false, selectedCount = 0, rewardCount = 2))
        assertEquals(context.getString(app.R.string.shoppingcart_gift_promotion_choose_gift), promotionHolder.buttonView_.text.toString())

        val reasonHolder = GiftReasonHolder(giftRow(), listener)
        // For an incompatible promotion, the title shows the view-the-reason string, and one tap
        // on the row reports onViewReasonClick once.
        reasonHolder.bind(GiftReasonItem(PromotionStatus.Incompatible, "Gift", "Not for this cart", ""))
        assertEquals(context.getString(app.R.string.promotion_view_the_reason), reasonHolder.titleView.value.text.toString())
        reasonHolder.itemView.performClick()
        assertEquals(1, reasons.size)
    }

    /**
     * Builds a LinearLayout with one TextView for each promotion text id and one ImageView for the
     * image id, so both gift holders find views under those ids.
     */
    private fun giftRow(): View = LinearLayout(context).apply {
        listOf(ViewIds.promotionTitle, ViewIds.promotionDesc, ViewIds.promotionRule, ViewIds.promotionButton)
            .forEach { addView(TextView(context).apply { id = it }) }
        addView(ImageView(context).apply { id = ViewIds.promotionImage })
    }
}
