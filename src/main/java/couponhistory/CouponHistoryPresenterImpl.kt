package couponhistory

import app.coupon.history.CouponHistoryListener
import com.torlanix.module.coupon.service.CouponHistoryRepository
import coroutine.LifecycleScope

/** Loads the coupon history into its view, within the screen's scope: nothing loads once the scope is cancelled. */
class CouponHistoryPresenterImpl : CouponHistoryPresenterContract, CouponHistoryListener {
    lateinit var view: CouponHistoryViewContract
    lateinit var scope: LifecycleScope
    lateinit var repository: CouponHistoryRepository

    override fun loadHistory() {
        if (scope.isActive) repository.loadHistory(this, scope.disposables)
    }

    override fun showLoading() = view.showLoading()

    override fun showHistory(items: List<Any>) = view.showCouponHistory(ArrayList(items))

    override fun showEmpty() = view.showEmpty()

    override fun showError(detail: String?) = view.showError(detail)
}
