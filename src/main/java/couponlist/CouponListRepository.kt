/*
 * Wraps CouponListService's Retrofit calls. Each public method starts its call with enqueue and
 * turns the answer into a Kotlin Result. That Result is posted to the main thread, so callbacks
 * such as CouponListPresenter's may touch views directly.
 */
package couponlist

import android.os.Handler
import android.os.Looper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Runs the coupon list calls of one shop and hands each answer to its callback on the main thread: a body, or the
 * failure (an HTTP error status counts as one).
 */
class CouponListRepository(private val service: CouponListService, private val shopId: Int) {
    /**
     * One handler on the main looper carries every callback to the main thread.
     */
    private val mainThread = Handler(Looper.getMainLooper())

    fun getCouponList(callback: (Result<CouponListResponse>) -> Unit) = service.getCouponList(shopId).send(callback)

    fun takeCoupon(couponId: Long, callback: (Result<TakeCouponResponse>) -> Unit) =
        service.takeCoupon(couponId).send(callback)

    fun claimAll(callback: (Result<ClaimAllResponse>) -> Unit) = service.claimAll(shopId).send(callback)

    /**
     * A token "abc" is sent as "Bearer abc"; a null token stays null.
     */
    fun getMyCoupons(type: String, token: String?, callback: (Result<CouponListResponse>) -> Unit) =
        service.getMyCoupons(token?.let { "Bearer $it" }, type).send(callback)

    fun getCouponDetail(couponId: Long, token: String?, callback: (Result<CouponDetailResponse>) -> Unit) =
        service.getCouponDetail(token?.let { "Bearer $it" }, couponId).send(callback)

    private fun <T> Call<T>.send(callback: (Result<T>) -> Unit) = enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            // A success status with an empty body fails as well; for example, a 404 answer becomes
            // a failure with the message "HTTP 404".
            val result = if (response.isSuccessful && body != null) Result.success(body)
            else Result.failure(IllegalStateException("HTTP " + response.code()))
            mainThread.post { callback(result) }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            // Errors with no HTTP answer reach the callback as the thrown Throwable itself.
            mainThread.post { callback(Result.failure(t)) }
        }
    })
}
