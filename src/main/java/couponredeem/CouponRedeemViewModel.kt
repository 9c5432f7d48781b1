package couponredeem

import androidx.lifecycle.ViewModel

/** The coupon redeem screen's view model. */
class CouponRedeemViewModel(val repository: CouponRedeemRepository) : ViewModel()
