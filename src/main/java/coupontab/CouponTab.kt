/*
 * The tab that the coupon main screen opens on.
 */
package coupontab

enum class CouponTab {
    CouponList
}
