package couponmain

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import couponnav.GridItemContent

/** The coupon zone's shared view model: the page that another screen of the activity asks for. */
class DefaultLambdas : ViewModel() {
    val gridItemContent = MutableLiveData<GridItemContent?>()
}
