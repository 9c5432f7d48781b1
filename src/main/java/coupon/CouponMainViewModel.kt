package coupon

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The coupon zone's view model: whether point-exchange coupons are offered. */
class CouponMainViewModel(val repository: CouponMainRepository) : ViewModel() {
    val state = MutableLiveData<Boolean>()
}
