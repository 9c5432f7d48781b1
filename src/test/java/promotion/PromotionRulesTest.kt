/*
 * Checks pure lookups that need no Android runtime: engine-type strings to PromotionKind, wire
 * names to PaymentMethod and SalePageOrder, and the order StartDateComparator puts cart promotions
 * in.
 */
package promotion

import app.checkout.PaymentMethod
import cart.promotion.StartDateComparator
import com.torlanix.category.SalePageOrder
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.shoppingcart.v4.PromotionList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PromotionRulesTest {
    @Test
    fun promotionKindFollowsTheEngineType() {
        assertEquals(PromotionKind.RewardPoint, PromotionKind.fromPromotionEngineType("RewardReachPriceWithRatePoint"))
        assertEquals(PromotionKind.Discount, PromotionKind.fromPromotionEngineType("DiscountReachPieceWithFreeGift"))
        // An unknown engine type and a null one both give null rather than a default kind.
        assertNull(PromotionKind.fromPromotionEngineType("NoSuchType"))
        assertNull(PromotionKind.fromPromotionEngineType(null))
    }

    @Test
    fun wireNamesMapToEnumsAndUnknownsFallBack() {
        assertEquals(PaymentMethod.CreditCardOnceStripe, PaymentMethod.from("creditcardonce_stripe"))
        // PaymentMethod.from falls back to Unknown for an unrecognised name, while
        // SalePageOrder.getByOrderType returns null for null input.
        assertEquals(PaymentMethod.Unknown, PaymentMethod.from("Barter"))
        assertEquals(SalePageOrder.l, SalePageOrder.getByOrderType("pricelowtohigh"))
        assertNull(SalePageOrder.getByOrderType(null))
    }

    @Test
    fun cartPromotionsSortNewestStartFirst() {
        val old = PromotionList(promotionId = 1, startDateTime = TorlanixDate(100L))
        val new = PromotionList(promotionId = 2, startDateTime = TorlanixDate(200L))
        val undated = PromotionList(promotionId = 3)
        // Start times 200 and then 100 come first, newest first, and the promotion with no start
        // date sorts last.
        val sorted = listOf(old, undated, new).sortedWith(StartDateComparator<Any>())
        assertEquals(listOf(2, 1, 3), sorted.map { it.promotionId })
    }
}
