/*
 * Inflates the product pager layout and binds a ProductInfo to ProductInfoViewHolder, then reads
 * text and visibility back from the price layout, the tag row and other child views. One test
 * fetches a sale page from the stub server through ProductPageViewModel and copies its fields into
 * ProductInfo. The other tests build ProductInfo by hand. The hide-tag flag in AppConfig is
 * global, so tearDown turns it off after every test.
 */
package productpage

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.salepage.SKUPropertySet
import com.torlanix.data.model.salepagev2info.Major
import com.torlanix.data.model.salepagev2info.PointsPayPair
import com.torlanix.product.ProductPageStateHolder
import com.torlanix.product.ProductPageViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import productinfo.ProductInfo
import productpage.views.PointsPayTypeView
import productpage.views.PriceLayout
import productpage.views.TagLinearLayout
import resources.R
import testsupport.StubServer
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class ProductInfoViewHolderTest {
    /**
     * Wraps the application in an AppCompat theme so the layout inflates under that theme.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)
    private val view = LayoutInflater.from(context).inflate(R.layout.viewholder_product_pager, null)
    private val holder = ProductInfoViewHolder(view)
    private val price = view.findViewById<PriceLayout>(R.id.viewholder_product_pager_price_layout)
    private val tags = view.findViewById<TagLinearLayout>(R.id.viewholder_product_pager_tag_linearlayout)

    @After
    fun tearDown() {
        AppConfig.isHideTagEnabled.value = false
    }

    /**
     * Polls up to 100 times, idling the main looper and sleeping 50 ms between tries, which gives
     * the fetched value about five seconds to arrive. If the value is still null, the final !!
     * throws.
     */
    private fun <T> LiveData<T>.await(): T {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            value?.let { return it }
            Thread.sleep(50)
        }
        return value!!
    }

    private fun text(id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun salePageFromTheServerShowsItsPromotedPriceRangeTitleTagsAndPromotion() {
        StubServer.ensureStarted()
        val viewModel = ProductPageViewModel(ProductPageStateHolder())
        viewModel.fetchSalePage(AppConfig.getShopId(), "5")
        val page = viewModel.salePageData.await()
        holder.bindData(ProductInfo().apply {
            salePageId = page.salePageId
            title = page.title
            mainImageList = page.mainImageList
            // The tag has surrounding spaces, and the tag assertion below expects it trimmed.
            tagList = listOf(" New ")
            price = page.price
            minPrice = page.minPrice
            maxPrice = page.maxPrice
            minSuggestPrice = page.minSuggestPrice
            maxSuggestPrice = page.maxSuggestPrice
            isMultiSku = page.hasSKU()
            skuPropertySets = page.getSKUPropertySetList()
            promotionPriceList = page.promotionPriceList
        })

        assertEquals("Cotton tee", text(R.id.viewholder_product_pager_title_textview))
        assertEquals("1/1", text(R.id.viewholder_product_pager_indicator))
        // The promotion (90, on the red SKU only) lowers the range's low end; the suggested range stays above it.
        assertEquals("$90 ~ $110", price.priceText.text.toString())
        assertEquals("$120 ~ $130", price.suggestPriceText.text.toString())
        assertEquals(View.VISIBLE, price.suggestPriceText.visibility)
        assertEquals("Summer sale", price.labelText.text.toString())
        assertEquals(View.VISIBLE, price.labelText.visibility)
        assertEquals(View.VISIBLE, tags.visibility)
        assertEquals("New", (tags.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun singlePriceHidesASuggestedPriceNotAboveItAndShowsPointsPayAndStockWhileTagsAreHidden() {
        // Tag hiding is switched on before binding, so the tag row is expected to be GONE even
        // though tagList is not empty.
        AppConfig.isHideTagEnabled.value = true
        holder.bindData(ProductInfo().apply {
            title = "Linen shirt"
            tagList = listOf("New")
            // Only the minimum prices are set, and they are equal at 300. The price shows as a
            // single value, and a suggested price that is not above it is expected to be hidden.
            minPrice = BigDecimal(300)
            minSuggestPrice = BigDecimal(300)
            isPointsPay = true
            // The single pair of 100 points plus 50 appears twice: with an "or" prefix in the
            // price layout, and as the first child of PointsPayTypeView.
            pointsPayPairsList = listOf(PointsPayPair(1, 100, BigDecimal(50)))
            isShowStockQty = true
            // A stock of 4 with isShowStockQty set is expected to render as a count-left label.
            stockQty = 4
            statusDef = "Normal"
        })

        assertEquals("$300", price.priceText.text.toString())
        assertEquals(View.GONE, price.suggestPriceText.visibility)
        assertEquals("or 100 points + $50", price.pointsPayText.text.toString())
        assertEquals(View.GONE, tags.visibility)
        val pointsPay = view.findViewById<PointsPayTypeView>(R.id.viewholder_product_points_pay_type)
        assertEquals(View.VISIBLE, pointsPay.visibility)
        assertEquals("100 points + $50", (pointsPay.getChildAt(0) as TextView).text.toString())
        assertEquals("4 left", text(R.id.viewholder_product_stock_textview))
    }

    @Test
    fun partialPickupColoursTheCartonQuantityAndTheDaysWhereTheTemplatePutsThem() {
        holder.bindData(ProductInfo().apply {
            // The carton quantity of 24 on the only SKU is the number the pickup description shows
            // and colours.
            skuPropertySets = listOf(SKUPropertySet(1, "", BigDecimal.TEN, BigDecimal.TEN, 1, 1, 1, true, CartonQty = 24))
            // The pickup period of 3 days fills the second coloured part of the description.
            majorList = listOf(Major(null, ShippingTypeDef = 8, PickupPeriodDays = 3))
        })

        val description = view.findViewById<TextView>(R.id.product_order_type_description).text as Spanned
        assertEquals("Pick up 24 boxes in parts within 3 days", description.toString())
        // Each ForegroundColorSpan is mapped to the text it covers, so the check pins down both
        // which parts are coloured and where they sit in the template.
        val coloured = description.getSpans(0, description.length, ForegroundColorSpan::class.java)
            .map { description.substring(description.getSpanStart(it), description.getSpanEnd(it)) }
        assertEquals(listOf("24", "3 days"), coloured)
    }
}
