/*
 * Screen calls come in show/hide pairs for loading, the empty state and the custom coupon tip,
 * alongside selection, item-list and coupon-detail calls.
 */
package app.coupon.list

import couponmodel.CouponItem
import couponmodel.CouponItemType

/** The screen that CouponListPresenter drives. */
interface CouponListView {
    fun showLoading()
    fun hideLoading()
    fun showEmptyState()
    fun hideEmptyState()
    fun showCustomCouponTip()
    fun hideCustomCouponTip()
    fun clearSelection()
    fun showSelectedCoupon(type: CouponItemType, title: String)
    fun showItems(items: List<CouponItem>)
    fun showCouponDetail(id: Long)
}
