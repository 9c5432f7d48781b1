/*
 * Declares the screen calls CouponListPresenter makes: it switches between the progress, empty,
 * error and content states, pushes list updates, and asks for dialogs, toasts and login.
 */
package couponlist

import entity.GiftCouponItem
import items.CouponListItem

/** The coupon list screen that CouponListPresenter drives. */
interface CouponListContract {
    fun showProgressBar()
    fun hideProgressBar()
    fun showEmptyView()
    fun showErrorView()
    fun showCouponListContent()
    /**
     * CouponListPresenter passes the unclaimed count here only when it is above 1.
     */
    fun showClaimAllDialog(claimCount: Int)
    fun showMessage(message: String?, messageEx: String?)
    fun showAlert(message: String?)
    fun showReceiveSuccess()
    fun showToast(message: String?)
    fun showLoginDialog()
    fun navigateToLogin()
    /**
     * position indexes the list last given to setCouponList.
     */
    fun notifyCouponChanged(position: Int)
    fun showCouponDialog(contentString: String)
    fun showGiftCouponDialog(giftCouponItem: GiftCouponItem, content: String)
    fun setCouponList(couponList: List<CouponListItem>)
    fun setPresenter(presenter: CouponListPresenter)
}
