/*
 * Stores in the view model's state whether point-exchange coupons are enabled. Any thrown error is
 * logged only when logErrors is set, and the state falls back to false.
 */
package coupon

import logging.ErrorLogger

private suspend fun fetchPointExchangeCouponEnabled(logErrors: Boolean, viewModel: CouponMainViewModel) {
    try {
        viewModel.state.value = viewModel.repository.isPointExchangeCouponEnabled()
    } catch (throwable: Throwable) {
        if (logErrors) {
            ErrorLogger.log(throwable)
        }
        viewModel.state.value = false
    }
}
