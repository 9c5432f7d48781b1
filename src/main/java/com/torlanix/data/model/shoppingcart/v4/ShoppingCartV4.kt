/*
 * The shopping cart as the cart endpoint returns it (version 4): the cart data with its sale page groups,
 * promotions, the coupons that the cart holds or can use, its gift promotions and its pay channels.
 */
package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Every property here and in the classes below has a default, so Kotlin gives each class a
 * no-argument constructor; a deserializer that uses it leaves absent keys at their defaults, which
 * here makes both parts null.
 */
data class ShoppingCartV4(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Data") val shoppingCartData: ShoppingCartData? = null
)

/**
 * Each list defaults to null rather than empty, and the Boolean flags are nullable, so an absent
 * SalePageGroupList reads as null and an absent HasActiveEcouponCode as null, not false.
 */
data class ShoppingCartData(
    @SerializedName("SalePageGroupList") val salePageGroupList: List<SalePageGroupList>? = null,
    @SerializedName("PromotionList") val promotionList: List<PromotionList>? = null,
    @SerializedName("SelectedECouponSlaveId") val selectedECouponSlaveId: Long? = null,
    @SerializedName("HasActiveEcouponCode") val hasActiveEcouponCode: Boolean? = null,
    @SerializedName("ECouponCouponDetailList") val eCouponCouponDetailList: List<ECouponDetail>? = null,
    @SerializedName("PromoCodeInfo") val promoCodeInfo: PromoCodeInfo? = null,
    @SerializedName("SelectedShippingECouponSlaveId") val selectedShippingECouponSlaveId: Long? = null,
    @SerializedName("ShippingCouponDetailList") val shippingCouponDetailList: List<ShippingCouponDetail>? = null,
    @SerializedName("ECouponDiscount") val eCouponDiscount: BigDecimal? = null,
    @SerializedName("GiftECouponCouponDetailList") val giftECouponCouponDetailList: List<GiftECouponDetail>? = null,
    @SerializedName("ECouponClaimAll") val eCouponClaimAll: ECouponClaimAll? = null,
    @SerializedName("GiftPromotionList") val giftPromotionList: List<GiftPromotion>? = null,
    @SerializedName("PayChannelList") val payChannelList: List<ChannelSettingDetail>? = null,
    @SerializedName("SelectedPayChannel") val selectedPayChannel: String? = null
)

/**
 * IsMatched is nullable, so a promo code block sent without it reads as neither matched nor
 * unmatched.
 */
data class PromoCodeInfo(
    @SerializedName("IsMatched") val isMatched: Boolean? = null,
    @SerializedName("PromoCode") val promoCode: String? = null,
    @SerializedName("DiscountPrice") val discountPrice: BigDecimal? = null
)

/**
 * SlaveId defaults to 0L when absent, IsAvailable and DiscountPrice stay null, and the ECouponName
 * key fills name.
 */
data class ECouponDetail(
    @SerializedName("SlaveId") val slaveId: Long = 0L,
    @SerializedName("IsAvailable") val isAvailable: Boolean? = null,
    @SerializedName("ECouponName") val name: String? = null,
    @SerializedName("DiscountPrice") val discountPrice: BigDecimal? = null
)

/**
 * Unlike ECouponDetail, an absent DiscountPrice here reads as BigDecimal.ZERO, while an absent
 * DiscountPercent reads as null.
 */
data class ShippingCouponDetail(
    @SerializedName("SlaveId") val slaveId: Long = 0L,
    @SerializedName("DiscountTypeDef") val discountTypeDef: String? = null,
    @SerializedName("DiscountPrice") val discountPrice: BigDecimal = BigDecimal.ZERO,
    @SerializedName("DiscountPercent") val discountPercent: BigDecimal? = null,
    @SerializedName("IsAvailable") val isAvailable: Boolean? = null
)

/**
 * Holds only the id and two nullable flags; an absent flag reads as null, not false.
 */
data class GiftECouponDetail(
    @SerializedName("SlaveId") val slaveId: Long = 0L,
    @SerializedName("IsSelected") val isSelected: Boolean? = null,
    @SerializedName("IsAvailable") val isAvailable: Boolean? = null
)

/**
 * The flag and the unclaimed count are both nullable, so an absent count is null, not 0.
 */
data class ECouponClaimAll(
    @SerializedName("IsAllowClaimAll") val isAllowClaimAll: Boolean? = null,
    @SerializedName("UnClaimedCouponCount") val unClaimedCouponCount: Int? = null
)

/** A gift promotion of the cart: Available, or Incompatible with the reason; the gifts it gives and those chosen. */
data class GiftPromotion(
    @SerializedName("PromotionId") val promotionId: Int = 0,
    @SerializedName("Title") val title: String = "",
    @SerializedName("Description") val description: String = "",
    @SerializedName("ImageUrl") val imageUrl: String = "",
    @SerializedName("Status") val status: String? = null,
    @SerializedName("Reason") val reason: String = "",
    @SerializedName("RewardCount") val rewardCount: Int = 0,
    @SerializedName("SelectedCount") val selectedCount: Int = 0
)
