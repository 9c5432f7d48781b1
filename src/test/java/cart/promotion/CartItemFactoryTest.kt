/*
 * Covers how shopping-cart data becomes list rows and how one coupon row binds. buildCouponItems
 * condenses coupon state into a single ECouponClaimAllItem summary. createPromotionItems turns a
 * promotion list into a header followed by one typed row per promotion. PromotionEntryComparator
 * orders gift promotion groups by engine type. CouponBlockViewHolder shows coupon usages and
 * routes the claim-all button and row clicks to a SalePageItemListener.
 */
package cart.promotion

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.resources.IdRes
import cartcoupon.CartCouponItem
import cartcoupon.CartCouponType
import checkout.sale.CouponBlockViewHolder
import checkout.sale.CouponBlockWrapper
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.shoppingcart.v4.ECouponClaimAll
import com.torlanix.data.model.shoppingcart.v4.ECouponDetail
import com.torlanix.data.model.shoppingcart.v4.PromoCodeInfo
import com.torlanix.data.model.shoppingcart.v4.PromotionList
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef
import com.torlanix.data.model.shoppingcart.v4.ShippingCouponDetail
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.module.shoppingcart.ui.checksalepage.SalePageItemListener
import couponclaim.ECouponClaimAllItem
import couponusage.CouponUsage
import giftpromotion.GiftPromotionGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import promotionitem.PromotionEngineItem
import promotionitem.PromotionHeaderItem
import promotionitem.PromotionItem
import promotionitem.TotalPricePromotionItem
import resources.AppInstances
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class CartItemFactoryTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun couponSummaryListsCouponsInUseAndTheClaimAllOffer() {
        // A matched promo code of 50, a selected shipping coupon (slave id 9) whose detail is in
        // the list, one available e-coupon, and claim-all with 4 unclaimed coupons.
        val cart = ShoppingCartV4(shoppingCartData = ShoppingCartData(
            promoCodeInfo = PromoCodeInfo(isMatched = true, promoCode = "SPRING", discountPrice = BigDecimal("50")),
            selectedShippingECouponSlaveId = 9L,
            shippingCouponDetailList = listOf(ShippingCouponDetail(slaveId = 9L, discountTypeDef = "Price", discountPrice = BigDecimal("60"))),
            eCouponCouponDetailList = listOf(ECouponDetail(slaveId = 3L, isAvailable = true)),
            eCouponClaimAll = ECouponClaimAll(isAllowClaimAll = true, unClaimedCouponCount = 4)
        ))
        // The whole coupon section comes out as exactly one summary row.
        val summary = CartItemFactory(cart).buildCouponItems(context).single() as ECouponClaimAllItem
        // Only the promo code and the applied shipping coupon are listed, in that order. The
        // available e-coupon is not listed while a promo code is matched.
        assertEquals(listOf(CartCouponType.PromoCode, CartCouponType.ShippingCoupon), summary.cartItemList.map { (it as CartCouponItem).type })
        // The BigDecimal 50 is shown as "$50".
        assertEquals("$50", (summary.cartItemList[0] as CartCouponItem).discount)
        // a matched promo code keeps e-coupons out, and the shipping coupon is already applied
        assertFalse(summary.hasUsableCouponOrIsUseCoupon)
        // The claim-all permission and unclaimed count are copied straight from the cart data.
        assertTrue(summary.isAllowClaimAll)
        assertEquals(4, summary.unClaimedCouponCount)

        // With no promo code and no shipping coupon, the available e-coupon makes the flag true.
        val open = CartItemFactory(ShoppingCartV4(shoppingCartData = ShoppingCartData(
            eCouponCouponDetailList = listOf(ECouponDetail(slaveId = 3L, isAvailable = true))
        ))).buildCouponItems(context).single() as ECouponClaimAllItem
        assertTrue(open.hasUsableCouponOrIsUseCoupon)
    }

    @Test
    fun promotionRowsFollowTheConditionTypesAndEngineRank() {
        val rows = CartItemFactory.createPromotionItems(10, arrayListOf(
            PromotionList(promotionId = 1, isPromotionEngine = true),
            PromotionList(promotionId = 2, promotionConditionTypeDef = "TotalPrice", promotionConditionDiscountTypeDef = "TotalDiscount"),
            PromotionList(promotionId = 3, promotionConditionTypeDef = "ReachQty"),
            PromotionList(promotionId = 4, promotionConditionTypeDef = "TotalPrice", promotionConditionDiscountTypeDef = "FreeGift")
        ))
        // A header comes first, then one row per promotion in input order. The engine flag gives a
        // PromotionEngineItem; TotalPrice with TotalDiscount gives a TotalPricePromotionItem;
        // ReachQty gives a plain ReachQty row; TotalPrice with FreeGift gives TotalPriceFreeGift.
        assertTrue(rows[0] is PromotionHeaderItem)
        assertTrue(rows[1] is PromotionEngineItem)
        assertTrue(rows[2] is TotalPricePromotionItem)
        assertEquals(PromotionTypeDef.ReachQty, (rows[3] as PromotionItem).type)
        assertEquals(PromotionTypeDef.TotalPriceFreeGift, (rows[4] as PromotionItem).type)
        // An empty list produces no rows at all, not even the header.
        assertTrue(CartItemFactory.createPromotionItems(10, arrayListOf()).isEmpty())

        val groups = listOf(PromotionEngineTypeEnum.RewardReachPriceWithPoint, PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift,
            PromotionEngineTypeEnum.DiscountReachPieceWithFreeGift).map { GiftPromotionGroup(it) }
        // The comparator puts piece-based gift groups before price-based gift groups, and
        // reward-point groups last. Here that is the reverse of the input order.
        assertEquals(listOf(PromotionEngineTypeEnum.DiscountReachPieceWithFreeGift, PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift,
            PromotionEngineTypeEnum.RewardReachPriceWithPoint), groups.sortedWith(PromotionEntryComparator<Any>()).map { it.engineType })
    }

    @Test
    fun couponBlockOffersClaimAllOnlyWithUnclaimedCoupons() {
        // The shared application context is set to this application before the holder is created.
        AppInstances.applicationContext = context
        val claims = mutableListOf<String>()
        // Each callback appends to claims, so the assert can check both which callbacks fired and
        // in what order.
        val listener = object : SalePageItemListener.SalePageItemClickListener {
            override fun onCouponBlockClick(isClaimAll: Boolean) { claims += "block" }
            override fun onClaimAllCouponClick() { claims += "claimAll" }
            override fun onViewReasonClick(view: View, position: Int) = Unit
        }
        // A hand-built row holding only the views the holder looks up by id: the usage container,
        // three text views and the unclaimed group.
        val row = LinearLayout(context).apply {
            addView(LinearLayout(context).apply { id = IdRes.coupon_usage_container })
            listOf(IdRes.coupon_hint, IdRes.unclaimed_coupon_text, IdRes.claim_all_coupon_button).forEach { addView(TextView(context).apply { id = it }) }
            addView(Group(context).apply { id = IdRes.unclaimed_coupon_group })
        }
        val holder = CouponBlockViewHolder(row, listener)
        // One CouponUsage becomes one child in the usage container. A nonzero last argument (2)
        // makes the unclaimed group visible.
        holder.bind(CouponBlockWrapper(true, listOf(CouponUsage("E-coupon", "-$30")), true, 2))
        assertEquals(1, row.findViewById<LinearLayout>(IdRes.coupon_usage_container).childCount)
        assertEquals(View.VISIBLE, row.findViewById<View>(IdRes.unclaimed_coupon_group).visibility)
        // The claim-all button and the row itself reach different callbacks, recorded in click
        // order.
        row.findViewById<View>(IdRes.claim_all_coupon_button).performClick()
        row.performClick()
        assertEquals(listOf("claimAll", "block"), claims)

        // Rebinding with false, no usages and 0 unclaimed hides both the unclaimed group and the
        // hint.
        holder.bind(CouponBlockWrapper(false, emptyList(), true, 0))
        assertEquals(View.GONE, row.findViewById<View>(IdRes.unclaimed_coupon_group).visibility)
        assertEquals(View.GONE, row.findViewById<View>(IdRes.coupon_hint).visibility)
    }
}
