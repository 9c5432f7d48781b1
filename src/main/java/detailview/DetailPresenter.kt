/*
 * Loads one coupon through the repository and drives the attached view: loading first, then the
 * detail or an error.
 */
package detailview

import couponlist.CouponListRepository

/** Loads one coupon's detail, as the member (token) sees it, into its DetailView. */
class DetailPresenter(
    private val repository: CouponListRepository,
    private val token: String?,
    val couponId: Long,
    val slaveId: Long,
    val source: String
) {
    var view: DetailView? = null

    fun loadDetail() {
        view?.showLoading()
        repository.getCouponDetail(couponId, token) { result ->
            val response = result.getOrNull()
            val coupon = response?.data
            // Success needs return code API0001 and data; a failed call gives a null message.
            if (response?.returnCode == "API0001" && coupon != null) view?.showDetail(coupon)
            else view?.showError(response?.message)
        }
    }
}
