/*
 * Handles a loaded coupon list for CouponListPresenter: it hides loading, shows the empty state
 * for an empty feed, and otherwise renders only the first coupon. That entry becomes currentItem,
 * the direct-use, type 0 and FamilyMart layouts are switched on as they apply, info and detail are
 * shown, and one action state is picked. A take held back until login runs here once the user is
 * logged in.
 */
package shopcoupon

import com.torlanix.data.model.php.PhpCouponList
import membership.MemberState
import couponrule.CouponTypeHelper
import util.UrlParser

internal class CouponListLoadHandler(
    private val presenter: CouponListPresenter
) : Function1<PhpCouponList, Unit> {

    override fun invoke(result: PhpCouponList) {
        presenter.view.hideLoading()
        presenter.run {
            if (result.feed.size > 0) {
                val couponWrapper = result.feed[0]
                currentItem = couponWrapper

                run {
                    if (CouponTypeHelper.isDirectUse(couponWrapper)) {
                        view.showDirectUseLayout()
                    }

                    if (couponWrapper.coupon.type_id == 0) {
                        view.showDefaultTypeLayout()
                    }

                    val couponItem = couponWrapper.coupon
                    val serial_number_origin_type = couponItem?.serial_number_origin_type ?: ""
                    // Both normalized origin types lead to the same FamilyMart layout; any other
                    // value adds no layout.
                    when (UrlParser.normalize(serial_number_origin_type)) {
                        "familyfamiport" -> {
                            view.showFamilyMartLayout()
                        }

                        "familycoupon" -> {
                            view.showFamilyMartLayout()
                        }
                    }
                    view.showCouponInfo(couponWrapper)

                    view.showCouponDetail(couponWrapper)

                    // Picks the single action state shown for the coupon.
                    when {
                        // Cases are tried in order, so a direct-use coupon that is not yet used
                        // gets the use button whatever the login or quota; for example, a
                        // logged-in user with a taken, unused coupon gets the use button before
                        // quota is checked.
                        CouponTypeHelper.isDirectUse(couponWrapper)
                                && couponItem?.user_usage_status != true -> view.showUseButton(couponWrapper)

                        MemberState.isLoggedIn()
                                && couponItem?.user_take_status == true
                                && couponItem.user_usage_status == true -> view.showUsedState()

                        MemberState.isLoggedIn()
                                && couponItem?.user_take_status == true -> view.showUseButton(couponWrapper)

                        // Only type 1 coupons can show no quota, when count_limit is at most
                        // usage_limit, for example 5 and 5.
                        couponWrapper.coupon.type_id == 1
                                && couponWrapper.coupon.count_limit <= couponWrapper.coupon.usage_limit -> view.showNoQuotaState()

                        CouponTypeHelper.isTakeableKind(couponWrapper.coupon.kind)
                                && (config.isTakeAllowed() || !CouponTypeHelper.isRestricted(couponWrapper)) -> view.showTakeButton()

                        else -> view.showUnavailableState()
                    }

                    if (MemberState.isLoggedIn() && shouldTakeAfterLogin) {
                        // The flag is cleared before taking, so a later load does not take again;
                        // a coupon that is already taken, or whose take status is unknown, is
                        // skipped.
                        shouldTakeAfterLogin = false

                        if (couponItem?.user_take_status == false) {
                            takeCoupon(couponWrapper)
                        }
                    }
                }
            } else {
                view.showEmpty()
            }
        }
    }
}
