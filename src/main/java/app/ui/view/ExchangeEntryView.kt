/*
 * The coupon zone's point-exchange entry and its presenter: the entry is shown while the shop offers point-exchange
 * coupons (the backend's switch, CouponMainRepository), else, or when the switch can't be read, hidden.
 */
package app.ui.view

import coupon.CouponMainRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

interface ExchangeEntryView {
    fun setPresenter(presenter: ExchangePresenter)
    fun show()
    fun hide()
}

class ExchangePresenter(view: ExchangeEntryView, scope: CoroutineScope, repository: CouponMainRepository) {
    init {
        view.setPresenter(this)
        view.hide()
        scope.launch {
            if (runCatching { repository.isPointExchangeCouponEnabled() }.getOrDefault(false)) view.show()
        }
    }
}
