/*
 * Stores in the view model's state whether point-exchange coupons are enabled. Any thrown error but a
 * cancellation is logged only when logErrors is set, and the state falls back to false.
 */
package coupon

import kotlin.coroutines.cancellation.CancellationException
import logging.ErrorLogger

private suspend fun fetchPointExchangeCouponEnabled(logErrors: Boolean, viewModel: CouponMainViewModel) {
    try {
        viewModel.state.value = viewModel.repository.isPointExchangeCouponEnabled()
    } catch (throwable: Throwable) {
        if (throwable is CancellationException) throw throwable
        if (logErrors) {
            ErrorLogger.log(throwable)
        }
        viewModel.state.value = false
    }
}
