package couponhistory

/** What the coupon history view asks of its presenter. */
interface CouponHistoryPresenterContract {
    fun loadHistory()
}

/** The coupon history view that a presenter drives. */
interface CouponHistoryViewContract {
    fun showLoading()
    fun showCouponHistory(data: ArrayList<Any>)
    fun showEmpty()
    fun showError(errorMessage: String?)
    fun setPresenter(presenter: CouponHistoryPresenterContract)
}
