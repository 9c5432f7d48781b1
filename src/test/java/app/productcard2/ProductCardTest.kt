/*
 * Exercises the product card layer. It covers ProductCardEntity.Factory mapping from sale page and
 * info module JSON, card equality and hashing when the cart quantity differs, and
 * HashUtils.hashMix. It also covers tracking of an add-to-cart from a labelled list, ProductType
 * lookups and tag texts, and the ProductCardConfig coming-soon switch kept in shared preferences.
 */
package app.productcard2

import app.product.ProductType
import app.product.getTagText
import app.productcard.AddToCartCollector
import app.productcard.AddToCartState
import app.productcard.DefaultItemStore
import app.productcard.ProductCardConfig
import app.tracking.PromotionDiscountRepository
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import salepage.SalePageV2
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
class ProductCardTest {
    private val gson = Gson()

    @Test
    fun cardsMappedFromSourceModels() {
        val v2 = ProductCardEntity.Factory.fromSalePageV2(
            gson.fromJson("""{"salePageId":123,"title":"Tee","price":90,"soldOutCount":0}""", SalePageV2::class.java)
        )
        // salePageId 123 becomes the string code "123". soldOutCount 0 is expected to mark the
        // card sold out, and the absent suggest price maps to BigDecimal.ZERO rather than null.
        assertEquals("123", v2.salePageCode)
        assertTrue(v2.isSoldOut)
        assertEquals(BigDecimal.ZERO, v2.suggestPrice)

        val info = ProductCardEntity.Factory.fromInfoModuleDetail(
            gson.fromJson("""{"salePageId":7,"picUrl":"//img/a.png","picList":["//img/b.png"],"displayTags":[],"promotionPriceList":[]}""", InfoModuleCommonDetailDataItemList::class.java)
        )
        // Paths starting with "//" gain an https: prefix, both for the single picture and for each
        // entry in picList.
        assertEquals("https://img/a.png", info.singlePicUrl)
        assertEquals(listOf("https://img/b.png"), info.multiplePicUrls)
        assertFalse(info.isComingSoon)
    }

    @Test
    fun hashFollowsCartQuantityAndPrice() {
        val card = ProductCardEntity(1, "Tee", emptyList(), "", BigDecimal.TEN, BigDecimal.TEN, isSoldOut = false, isComingSoon = false)
        val copy = card.copy()
        // Only the copy's cart quantity changes, and both hashCode and equals are expected to tell
        // the two cards apart.
        copy.productCartQtyWrapper = ProductCartQtyWrapper(2)
        assertNotEquals(card.hashCode(), copy.hashCode())
        assertNotEquals(card, copy)
        // hashMix adds the second argument to the value's hash and multiplies the sum by the
        // third; for 1.5 that gives (hash of 1.5 + 31) * 17.
        assertEquals((BigDecimal("1.5").hashCode() + 31) * 17, HashUtils.hashMix(BigDecimal("1.5"), 31, 17))
    }

    @Test
    fun anAddToCartFromALabelledListIsTrackedAsAnAddToCart() {
        val store = DefaultItemStore().apply { label = "hot_sale" }
        // The store carries the label hot_sale. Emitting one Unit through the collector built with
        // 5 records an event made of that label, add_to_cart and 5.
        val state = AddToCartState(RuntimeEnvironment.getApplication(), store, AddToCartState.Controller())
        runBlocking { AddToCartCollector<Unit>(state, 5, 0).emit(Unit) }
        assertEquals("event hot_sale/add_to_cart/5", PromotionDiscountRepository.getInstance().events.last())
    }

    @Test
    fun productTagsAndTypes() {
        val context = RuntimeEnvironment.getApplication()
        // fromValue maps "nft" to NFT and returns null, rather than throwing, for a value it does
        // not know.
        assertEquals(ProductType.NFT, ProductType.fromValue("nft"))
        assertNull(ProductType.fromValue("other"))
        assertEquals("E-voucher", ProductType.EVoucher.getTagText(context))
        // EVoucher has tag text, but CustomDigitalProduct has none and gives null.
        assertNull(ProductType.CustomDigitalProduct.getTagText(context))
    }

    @Test
    fun comingSoonSwitchDefaultsOnAndReadsTheStoredKey() {
        val context = RuntimeEnvironment.getApplication()
        // With nothing stored, the switch reads true.
        assertTrue(ProductCardConfig(context).enableComingSoon)
        // commit writes synchronously, so a config built on the next line reads false from this
        // file and key.
        context.getSharedPreferences("com.torlanix.productcard.Config", 0).edit()
            .putBoolean("com.torlanix.productcard.Config.isEnableComingSoon", false).commit()
        assertFalse(ProductCardConfig(context).enableComingSoon)
    }
}
