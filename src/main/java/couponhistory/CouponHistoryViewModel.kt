package couponhistory

import androidx.lifecycle.ViewModel

/** The coupon history screen's view model. */
class CouponHistoryViewModel(val repository: CouponHistoryRepository) : ViewModel()
