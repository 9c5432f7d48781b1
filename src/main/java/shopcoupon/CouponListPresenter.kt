package shopcoupon

import android.os.Handler
import android.os.Looper
import membership.MemberState
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.data.model.php.PhpCouponList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Loads a shop coupon and shows it through CouponListLoadHandler. Taking needs a login (the member's state, MemberState):
 * a guest's take is held back (shouldTakeAfterLogin) until the next load after
 * login. Taking or using reloads the coupon, so its new state shows.
 */
internal class CouponListPresenter(
    val view: ShopCouponView,
    private val service: ShopCouponService,
    private val couponId: Long,
    val config: Config
) {
    /** Whether a guest may be offered the take button of a restricted coupon. */
    class Config(private val takeAllowed: Boolean) {
        fun isTakeAllowed(): Boolean = takeAllowed
    }

    var currentItem: PhpCouponItem? = null
    var shouldTakeAfterLogin = false
    private val mainThread = Handler(Looper.getMainLooper())

    fun loadCoupon() {
        service.getCoupon(couponId).send { result ->
            val list = result.getOrNull()
            if (list == null) {
                view.hideLoading()
                view.showEmpty()
            } else {
                CouponListLoadHandler(this).invoke(list)
            }
        }
    }

    /** The take button: a guest's take waits for the login. */
    fun onTakeClick() {
        val item = currentItem ?: return
        if (MemberState.isLoggedIn()) takeCoupon(item) else shouldTakeAfterLogin = true
    }

    fun takeCoupon(item: PhpCouponItem) = service.takeCoupon(item.coupon.id).send(::onAction)

    fun useCoupon(item: PhpCouponItem) = service.useCoupon(item.coupon.id).send(::onAction)

    private fun onAction(result: Result<ShopCouponActionResponse>) {
        val response = result.getOrNull()
        if (response?.returnCode != "API0001") view.showMessage(response?.message)
        loadCoupon()
    }

    private fun <T> Call<T>.send(callback: (Result<T>) -> Unit) = enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            val result = if (body != null) Result.success(body) else Result.failure(IllegalStateException("HTTP " + response.code()))
            mainThread.post { callback(result) }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            mainThread.post { callback(Result.failure(t)) }
        }
    })
}

