package couponlist

import entity.GiftCouponItem
import items.CouponListItem

/**
 * Loads the shop's coupons into the list, offers to claim them all when more than one can be taken, and takes a
 * tapped coupon (after login): a gift coupon then opens the gift-coupon dialog, any other shows the receive toast.
 * A tapped coupon that the member already holds opens its coupon dialog.
 */
class CouponListPresenter(
    private val view: CouponListContract,
    private val repository: CouponListRepository,
    private val isLoggedIn: () -> Boolean
) {
    private var items: MutableList<CouponListItem> = ArrayList()

    fun loadCouponList() {
        view.showProgressBar()
        repository.getCouponList { result ->
            view.hideProgressBar()
            val data = result.getOrNull()?.takeIf { it.returnCode == SUCCESS }?.data
            if (data == null) {
                view.showErrorView()
                return@getCouponList
            }
            items = data.list.orEmpty().map {
                CouponListItem(it.id, it.title ?: "", it.type ?: "", it.endTime, it.isTaken, it.slaveId, it.remaining, it.enabled)
            }.toMutableList()
            view.setCouponList(items)
            if (items.isEmpty()) view.showEmptyView() else view.showCouponListContent()
            if (isLoggedIn() && data.unclaimedCount > 1) {
                view.showClaimAllDialog(data.unclaimedCount)
            }
        }
    }

    fun onCouponClick(position: Int) {
        val item = items.getOrNull(position) ?: return
        when {
            !isLoggedIn() -> view.showLoginDialog()
            item.isTaken -> view.showCouponDialog(item.title)
            item.enabled -> takeCoupon(position, item)
        }
    }

    private fun takeCoupon(position: Int, item: CouponListItem) {
        repository.takeCoupon(item.couponId) { result ->
            val response = result.getOrNull()
            val data = response?.data
            when {
                response == null -> view.showAlert(null)
                response.returnCode != SUCCESS || data == null -> view.showMessage(response.message, null)
                else -> {
                    items[position] = item.copy(isTaken = true, slaveId = data.slaveId, enabled = false)
                    view.setCouponList(items)
                    view.notifyCouponChanged(position)
                    if (item.isGift) {
                        view.showGiftCouponDialog(
                            GiftCouponItem(item.couponId, data.slaveId, GiftCouponItem.DateTime(item.endTime)),
                            item.title
                        )
                    } else {
                        view.showReceiveSuccess()
                    }
                }
            }
        }
    }

    fun claimAll() {
        repository.claimAll { result ->
            val response = result.getOrNull()
            when {
                response == null -> view.showAlert(null)
                response.returnCode != SUCCESS -> view.showMessage(response.message, null)
                else -> {
                    view.showReceiveSuccess()
                    loadCouponList()
                }
            }
        }
    }

    /** The gift coupon was kept for later: it is in the member's coupons, so the receive toast confirms it. */
    fun onGiftCouponDialogDismissed() {
        view.showReceiveSuccess()
    }

    private companion object {
        const val SUCCESS = "API0001"
    }
}
