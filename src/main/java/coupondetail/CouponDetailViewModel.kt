package coupondetail

import androidx.lifecycle.ViewModel

/** The coupon detail screen's view model. */
class CouponDetailViewModel(val repository: CouponDetailRepository) : ViewModel()
