/*
 * Builds the rows of a shopping cart list from one ShoppingCartV4 held in shoppingCart: one row
 * per sale page in a group, one coupon summary row, and one row per promotion. Instance methods
 * read coupon and promo code state from that shared cart. The companion functions take their data
 * as arguments and keep no state. getEngineTypeRank is also used by the comparators in this
 * package to order promotion engines. addSalePageItems fills a list the caller passes in, while
 * buildCouponItems and createPromotionItems return new lists.
 */
package cart.promotion

import android.content.Context
import androidx.annotation.VisibleForTesting
import cartmodel.CartItem
import cartmodel.SalePageDiscountInfo
import salepage.SalePageItem
import com.torlanix.data.model.ecoupon.ShippingCouponDiscountType
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.shoppingcart.v4.PromotionList
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef
import com.torlanix.data.model.shoppingcart.v4.SalePageGroupList
import com.torlanix.data.model.shoppingcart.v4.SalePageList
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import giftcoupon.FeverSocialWebFragmentConfig
import couponclaim.ECouponClaimAllItem
import cartcoupon.CartCouponItem
import cartcoupon.CartCouponType
import priceformat.PriceFormatterFactory
import java.math.BigDecimal
import promotionitem.PromotionEngineItem
import promotionitem.PromotionFooterItem
import promotionitem.PromotionHeaderItem
import promotionitem.PromotionItem
import promotionitem.TotalPricePromotionItem
import app.resources.StringIds
import config.PromotionConfigReader
import promotioncondition.isReachQty
import promotioncondition.isTotalPrice
import promotioncondition.isTotalPriceDiscount
import promotioncondition.isTotalPriceFreeGift
import promotioncondition.isTotalQty
import resources.AppInstances
import resources.ShopStringIds
import formatter.PercentFormatter

/**
 * shoppingCart may be null. buildCouponItems uses a default for every missing field, but the
 * Normal branch of addSalePageItems dereferences it with !!.
 */
internal class CartItemFactory(@JvmField val shoppingCart: ShoppingCartV4?) {
    /**
     * Chooses which row class addSalePageItems creates for every sale page of a group.
     */
    enum class CartGroupType {
        Normal,
        GiftCoupon  //贈品券商品專區
    }

    /**
     * Appends one row per sale page to the caller's list, in the group's order, and returns
     * nothing. The row class depends only on groupType, not on the sale page data.
     */
    fun addSalePageItems(groupType: CartGroupType, list: ArrayList<CartItem>, salePageGroup: SalePageGroupList) {
        when (groupType) {
            CartGroupType.Normal -> {
                val salePageList: MutableList<SalePageList> = salePageGroup.salePageList
                var promoCodeMatched: Boolean
                // The !! throws a NullPointerException before any row is added if the cart, its
                // data or selectedECouponSlaveId is null. Normal groups therefore need a fully
                // loaded cart.
                val selectedECoupon =
                    shoppingCart?.shoppingCartData?.selectedECouponSlaveId!!
                val hasActiveRefCode = shoppingCart?.shoppingCartData?.hasActiveEcouponCode ?: false
                // isNullOrEmpty treats a null detail list as empty, so no active code and a null
                // list gives false.
                val hasECoupons = hasActiveRefCode || !shoppingCart?.shoppingCartData?.eCouponCouponDetailList.isNullOrEmpty()
                for (salePage in salePageList) {
                    // Discount info is derived per sale page from that page and the whole cart
                    // data, so each row carries its own discounts.
                    val discountInfo = SalePageDiscountInfo.create(
                        salePage,
                        shoppingCart!!.shoppingCartData,
                    )
                    // This is a cart-level value, so it is the same for every row; only salePage
                    // and discountInfo differ between rows.
                    promoCodeMatched = shoppingCart.shoppingCartData?.promoCodeInfo?.isMatched ?: false
                    list.add(SalePageItem(salePage, selectedECoupon, hasECoupons, discountInfo, promoCodeMatched))
                }
            }
            CartGroupType.GiftCoupon -> {
                val salePageList: MutableList<SalePageList> = salePageGroup.salePageList
                // Each sale page becomes a FeverSocialWebFragmentConfig row built from that page
                // alone, with no cart-level coupon or promo state.
                for (sp in salePageList) {
                    list.add(
                        FeverSocialWebFragmentConfig(sp),
                    )
                }
            }
        }
    }

    /**
     * Builds summary rows for applied codes and coupons in a fixed order: promo code, shipping
     * coupon, e-coupon, then gift coupons, with at most one row of each kind. The rows are wrapped
     * as cartItemList in a single ECouponClaimAllItem, so the result always has exactly one
     * element, even for a null cart. A null context keeps the rows but leaves their context-based
     * texts empty.
     */
    fun buildCouponItems(context: Context?): ArrayList<CartItem> {
        val outList = ArrayList<CartItem>()
        // Rows after the promo code take their context from this holder through the local context
        // declared below, not from the parameter.
        val contextHolder = CartContextHolder(context)
        val shoppingCartData = shoppingCart?.shoppingCartData
        val promoCodeInfo = shoppingCartData?.promoCodeInfo
        val promoCodeList = ArrayList<CartCouponItem>()
        if (promoCodeInfo != null) {
            // Only a matched code produces a row, and a null isMatched counts as not matched. The
            // amount is discountPrice, or zero when it is absent, formatted with the currency
            // symbol.
            if (promoCodeInfo.isMatched == true) {
                promoCodeList.add(
                    CartCouponItem(
                        CartCouponType.PromoCode,
                        context?.getString(StringIds.shoppingcart_used_referral_code, promoCodeInfo.promoCode ?: "") ?: "",
                        PriceFormatterFactory.PriceFormatBuilder.from(promoCodeInfo.discountPrice ?: BigDecimal.ZERO).apply {
                            showSymbol = true
                            format()
                        }.toString(),
                    ),
                )
            }
        }
        outList.addAll(promoCodeList)

        val selectedShippingECouponSlaveId = shoppingCartData?.selectedShippingECouponSlaveId ?: 0L
        val shippingCouponDetailList = shoppingCartData?.shippingCouponDetailList ?: emptyList()
        val shippingCoupons = ArrayList<CartCouponItem>()
        // The selected shipping coupon is looked up by slaveId. No match, including an empty or
        // null detail list, means no shipping row.
        val freeShipping = shippingCouponDetailList.firstOrNull { it.slaveId == selectedShippingECouponSlaveId }
        val context = contextHolder.context
        if (freeShipping != null) {
            shippingCoupons.add(
                CartCouponItem(
                    CartCouponType.ShippingCoupon,
                    context?.getString(StringIds.shoppingcart_used_shipping_coupon) ?: "",
                    when (ShippingCouponDiscountType.from(freeShipping.discountTypeDef)) {
                        ShippingCouponDiscountType.Price -> {
                            PriceFormatterFactory.PriceFormatBuilder.from(freeShipping.discountPrice).apply {
                                format()
                                showSymbol = true
                            }.toString()
                        }

                        ShippingCouponDiscountType.Percent -> {
                            // A missing discountPercent is formatted as 0.0.
                            context?.getString(ShopStringIds.shop_home_ecoupon_discount, PercentFormatter.format(freeShipping.discountPercent?.toDouble() ?: 0.0, context)) ?: ""
                        }

                        ShippingCouponDiscountType.FreeShipping -> {
                            context?.getString(StringIds.shoppingcart_used_shipping_coupon_free_shipping) ?: ""
                        }

                        else -> ""
                    },
                ),
            )
        }
        outList.addAll(shippingCoupons)

        val usedECouponSlaveId = shoppingCartData?.selectedECouponSlaveId ?: 0L
        val eCouponDiscount = shoppingCartData?.eCouponDiscount ?: BigDecimal.ZERO
        val eCouponList = ArrayList<CartCouponItem>()
        // An e-coupon row appears only for a positive slave id. Its amount is eCouponDiscount, or
        // zero when that is absent.
        if (usedECouponSlaveId > 0L) {
            eCouponList.add(
                CartCouponItem(
                    CartCouponType.ECoupon,
                    context?.getString(StringIds.shoppingcart_used_ecoupon) ?: "",
                    PriceFormatterFactory.PriceFormatBuilder.from(eCouponDiscount).apply {
                        showSymbol = true
                        format()
                    }.toString(),
                ),
            )
        }
        outList.addAll(eCouponList)

        val giftECouponSlaveIdList = shoppingCartData?.giftECouponCouponDetailList ?: emptyList()
        val giftECouponList = ArrayList<CartCouponItem>()
        // Selected gift coupons collapse into one row whose amount is their count. For example,
        // three coupons with isSelected true, one false and one null give a single row built from
        // the unit text with "3". No selected coupon means no row.
        val selectedGiftECouponList = giftECouponSlaveIdList.filter { it.isSelected == true }
        val selectedSize = selectedGiftECouponList.size
        if (selectedSize > 0) {
            giftECouponList.add(
                CartCouponItem(
                    CartCouponType.ECoupon,
                    context?.getString(StringIds.shoppingcart_used_gift_coupon) ?: "",
                    context?.getString(StringIds.shoppingcart_used_gift_coupon_unit, selectedSize.toString()) ?: "",
                ),
            )
        }
        outList.addAll(giftECouponList)

        // The remaining steps decide whether the coupon section should signal that usable coupons
        // remain, combining three independent checks.
        val cartInfo = shoppingCart?.shoppingCartData

        // Eligibility is computed once from the cart and passed to every single e-coupon check.
        val elig = CouponEligibility.isEligible(cartInfo)
        val appliedSingle = (cartInfo?.selectedECouponSlaveId ?: 0L) != 0L
        val hasUsableSingle =
            cartInfo?.eCouponCouponDetailList?.any { CouponUsability.checkECoupon(elig, it) == CouponUsability.ECouponState.Usable } ?: false
        // A usable single e-coupon counts only while none is applied; a non-zero
        // selectedECouponSlaveId makes this false.
        val singleECouponUsable = hasUsableSingle && !appliedSingle
        var giftChanged = false
        // Only counts are compared, not which coupons they are: 3 usable and 2 picked gives true,
        // while 2 usable and 2 picked gives false. A null gift list leaves giftChanged false.
        cartInfo?.giftECouponCouponDetailList?.let { all ->
            val eligibleCount = all.count { CouponUsability.checkGiftCoupon(it) == CouponUsability.GiftState.Usable }
            val pickedCount = all.count { it.isSelected == true }
            // 如果「可用」與「已選」數量不同，就代表還有沒勾到但可選的 gift
            giftChanged = eligibleCount != pickedCount
        }
        val appliedFreeShipping = (cartInfo?.selectedShippingECouponSlaveId ?: 0L) != 0L
        val hasUsableFreeShipping =
            cartInfo?.shippingCouponDetailList?.any { CouponUsability.checkShippingCoupon(it) == CouponUsability.ShippingState.Usable } ?: false
        // Shipping coupons follow the same rule as single e-coupons: usable ones matter only while
        // none is selected.
        val freeShippingUsable = hasUsableFreeShipping && !appliedFreeShipping
        // Any one check is enough. For example, an applied e-coupon together with a usable,
        // unselected shipping coupon still gives true.
        val hasUsable = singleECouponUsable || giftChanged || freeShippingUsable

        // The claim-all fields come straight from eCouponClaimAll and default to not allowed and
        // zero unclaimed when missing.
        return arrayListOf(
            ECouponClaimAllItem(
                hasUsableCouponOrIsUseCoupon = hasUsable,
                cartItemList = outList,
                isAllowClaimAll = shoppingCart?.shoppingCartData?.eCouponClaimAll?.isAllowClaimAll ?: false,
                unClaimedCouponCount = shoppingCart?.shoppingCartData?.eCouponClaimAll?.unClaimedCouponCount ?: 0,
            ),
        )
    }

    companion object {
        /**
         * Turns promotions into rows in list order. The argument i chooses the leading marker:
         * PROMOTION_HEADER adds a PromotionHeaderItem, PROMOTION_FOOTER adds a
         * PromotionFooterItem, and any other value adds none. An empty list returns an empty
         * result with no marker.
         */
        @JvmStatic
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        fun createPromotionItems(i: Int, list: ArrayList<PromotionList>): ArrayList<CartItem> {
            val items = ArrayList<CartItem>()
            if (list.isNotEmpty()) {
                when (i) {
                    PROMOTION_HEADER -> {
                        items.add(PromotionHeaderItem())
                    }
                    PROMOTION_FOOTER -> {
                        items.add(PromotionFooterItem())
                    }
                }
                // Each promotion takes the first matching branch. Engine promotions are kept
                // whatever their condition types, and a promotion that matches none of the
                // predicates adds no row.
                list.forEach { promotionList ->
                    when {
                        promotionList.isPromotionEngine -> {
                            items.add(PromotionEngineItem(promotionList))
                        }
                        // The discount variant is checked before plain isTotalPrice and gets its
                        // own row class, though it is still tagged PromotionTypeDef.TotalPrice.
                        isTotalPriceDiscount(
                            promotionList.promotionConditionTypeDef,
                            promotionList.promotionConditionDiscountTypeDef,
                        ) -> {
                            items.add(TotalPricePromotionItem(promotionList, PromotionTypeDef.TotalPrice))
                        }
                        isReachQty(
                            promotionList.promotionConditionTypeDef,
                            promotionList.promotionConditionDiscountTypeDef,
                        ) -> {
                            items.add(PromotionItem(promotionList, PromotionTypeDef.ReachQty))
                        }
                        isTotalPrice(
                            promotionList.promotionConditionTypeDef,
                            promotionList.promotionConditionDiscountTypeDef,
                        ) -> {
                            items.add(PromotionItem(promotionList, PromotionTypeDef.TotalPrice))
                        }
                        isTotalQty(
                            promotionList.promotionConditionTypeDef,
                            promotionList.promotionConditionDiscountTypeDef,
                        ) -> {
                            items.add(PromotionItem(promotionList, PromotionTypeDef.TotalQty))
                        }
                        isTotalPriceFreeGift(
                            promotionList.promotionConditionTypeDef,
                            promotionList.promotionConditionDiscountTypeDef,
                        ) -> {
                            items.add(PromotionItem(promotionList, PromotionTypeDef.TotalPriceFreeGift))
                        }
                    }
                }
            }
            return items
        }

        /**
         * The order of promotion engines.
         * Higher engine should be put in list ahead of lower ones.
         */
        @JvmStatic
        fun getEngineTypeRank(engineType: PromotionEngineTypeEnum): Int =
            when (engineType) {
                // Lower ranks sort first in this package's comparators: piece-based free-gift
                // engines (0) come before price-based ones (1), and all other types share rank 2.
                PromotionEngineTypeEnum.DiscountReachPieceWithFreeGift -> 0
                PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift -> 1
                else -> 2
            }

        /**
         * Passes i unchanged to PromotionConfigReader together with the application context from
         * AppInstances, and returns its result.
         */
        @JvmStatic
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        fun getConfiguredValue(i: Int): Int {
            return PromotionConfigReader.read(AppInstances.applicationContext, i)
        }

        /**
         * These marker codes are matched against the i argument of createPromotionItems; callers
         * must pass these exact values to get a header or footer.
         */
        const val PROMOTION_FOOTER = 11
        const val PROMOTION_HEADER = 10
    }
}
