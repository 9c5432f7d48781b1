package viewmodel

import androidx.lifecycle.ViewModel

/** The coupon history's view model, kept by the activity. */
class CouponHistoryViewModel : ViewModel()
