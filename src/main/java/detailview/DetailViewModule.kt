package detailview

import android.app.Activity
import android.view.WindowManager
import api.ApiClient
import com.torlanix.base.config.AppConfig
import couponlist.CouponListRepository
import couponlist.CouponListService

/** Makes the coupon detail screen's view and presenter. */
class DetailViewModule {
    fun provideDetailView(activity: Activity): DetailView = DetailView(activity)

    fun provideDetailPresenter(token: String, couponId: Long, slaveId: Long, source: String): DetailPresenter =
        DetailPresenter(CouponListRepository(ApiClient.create(CouponListService::class.java), AppConfig.getShopId()),
            token.ifEmpty { null }, couponId, slaveId, source)
}

/** The screen's soft keyboard: removeWindowSoftInputState drops the state that an earlier screen asked for. */
class KeyboardHelper(private val activity: Activity) {
    fun removeWindowSoftInputState() {
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED)
    }
}
