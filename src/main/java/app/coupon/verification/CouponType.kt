package app.coupon.verification

/**
 * 優惠券設定是屬於哪種型態
 */
enum class CouponType {

    /**
     * 禮物
     */
    Gift,

    /**
     * 電子優惠券
     */
    ECoupon,

    /**
     * 商家優惠券
     */
    ShopCoupon,

    /**
     * 自訂電子優惠券
     */
    ECouponCustom,

    /**
     * 未知
     */
    Unknown
}
