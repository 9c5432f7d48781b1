/*
 * A no-argument callback that looks up the category at index when invoked and passes it to select.
 */
package app.coupon.page

import couponmodel.CouponCategory

class ItemSelectAction(
    private val presenter: CouponListener,
    private val items: List<CouponCategory>,
    private val index: Int,
) : Function0<Unit> {
    override fun invoke() {
        val item = items[index]
        presenter.select(item)
    }
}
