package app.coupon.history

/** Loads the coupon history for a CouponHistoryListener. */
interface CouponHistoryContract {
    fun loadHistory()
}

/** Shows the coupon history's states. */
interface CouponHistoryListener {
    fun showLoading()
    fun showHistory(items: List<Any>)
    fun showEmpty()
    fun showError(detail: String?)
}
