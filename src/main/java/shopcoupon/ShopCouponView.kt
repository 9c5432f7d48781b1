/*
 * Screen callbacks that CouponListPresenter calls on the main thread after each load or action.
 */
package shopcoupon

import com.torlanix.data.model.php.PhpCouponItem

/** The shop coupon screen that CouponListPresenter drives. */
interface ShopCouponView {
    fun hideLoading()
    fun showDirectUseLayout()
    fun showDefaultTypeLayout()
    fun showFamilyMartLayout()
    fun showCouponInfo(item: PhpCouponItem)
    fun showCouponDetail(item: PhpCouponItem)
    fun showUseButton(item: PhpCouponItem)
    fun showUsedState()
    fun showNoQuotaState()
    fun showTakeButton()
    fun showUnavailableState()
    fun showEmpty()
    /**
     * The message may be null when an action got no response body.
     */
    fun showMessage(message: String?)
}
