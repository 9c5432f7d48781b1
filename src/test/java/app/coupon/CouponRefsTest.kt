/*
 * Checks small coupon callables: navigation refs that forward to a navigator, the action that
 * selects a tapped category, the parsing of verification and barcode types, and the writer that
 * stores a fetched list in the repository's cache.
 */
package app.coupon

import app.coupon.list.CouponRepository
import app.coupon.list.ListCacheWriter
import app.coupon.page.CouponListener
import app.coupon.page.ItemSelectAction
import app.coupon.verification.BarcodeType
import app.coupon.verification.CouponVerificationOption
import com.torlanix.data.model.ecoupon.v2.CouponVerificationType
import couponmodel.CouponCategory
import couponmodel.CouponItem
import couponmodel.CouponItemType
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CouponRefsTest {
    @Test
    fun navigationRefsForwardToTheirNavigator() {
        val calls = mutableListOf<String>()
        // Each navigator records its calls, so the order of invocations can be compared.
        val coupon = object : RouteResourceIds.CouponNavigator {
            override fun goToDetail() { calls += "detail" }
            override fun goToMyList() { calls += "my" }
            override fun goToShoppingCart() { calls += "cart" }
        }
        val list = object : RouteResourceIds.ListNavigator {
            override fun goToList() { calls += "list" }
            override fun goToMyList() { calls += "my-from-list" }
        }
        // Three different refs all reach goToMyList on the coupon navigator. GoToMyListRef4
        // reaches the list navigator's own goToMyList, recorded as my-from-list.
        listOf(GoToDetailRef(coupon), GoToMyListRef(coupon), GoToMyListRef2(coupon), GoToMyListRef3(coupon),
            GoToShoppingCartRef(coupon), GoToListRef(list), GoToMyListRef4(list)).forEach { it() }
        assertEquals(listOf("detail", "my", "my", "my", "cart", "list", "my-from-list"), calls)
    }

    @Test
    fun tappedCategoryTabIsSelected() {
        val selected = mutableListOf<CouponCategory>()
        val items = listOf(CouponCategory("All"), CouponCategory("Shipping", true))
        // The action is built with the listener, the tab list and index 1 and then invoked, so it
        // selects the second category.
        ItemSelectAction(object : CouponListener {
            override fun select(category: CouponCategory) { selected += category }
        }, items, 1)()
        assertEquals(listOf(items[1]), selected)
    }

    @Test
    fun verificationTypesParseIgnoringCase() {
        // Lowercase input still maps to POSScan, so matching ignores case. Null and an
        // unrecognised value both fall back to App.
        assertEquals(CouponVerificationOption.POSScan, CouponVerificationOption.fromTypeDef("frontlineorpos"))
        assertEquals(CouponVerificationOption.App, CouponVerificationOption.fromTypeDef(null))
        assertEquals(CouponVerificationOption.App, CouponVerificationOption.fromTypeDef("Kiosk"))
        assertEquals(CouponVerificationType.POSScan, CouponVerificationOption.POSScan.toCouponVerificationType())
        // Barcode values parse the same way, and an unrecognised value gives Unknown rather than
        // None.
        assertEquals(BarcodeType.QR_CODE, BarcodeType.fromValue("qr_code"))
        assertEquals(BarcodeType.None, BarcodeType.fromValue("none"))
        assertEquals(BarcodeType.Unknown, BarcodeType.fromValue("EAN_13"))
    }

    @Test
    fun fetchedListIsWrittenToTheCache() {
        // The condition holds and the fetch emits nothing, so only the writer fills the cache.
        val repo = CouponRepository({ true }, { Observable.empty() })
        val items = listOf(CouponItem(7, "10% off", CouponItemType.ECOUPON, true))
        ListCacheWriter(repo)(items)
        assertTrue(repo.cache.hasItems())
        assertEquals(items, repo.cache.loadItems().blockingFirst())
    }
}
