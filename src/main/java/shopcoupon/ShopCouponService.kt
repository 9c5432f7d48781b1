/*
 * Retrofit endpoints for one shop coupon: fetching it, and taking or using it, each addressed by
 * the coupon id in the path.
 */
package shopcoupon

import com.torlanix.data.model.php.PhpCouponList
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The backend's shop (O2O) coupon endpoints. */
interface ShopCouponService {
    @GET("api/shopcoupons/{id}")
    fun getCoupon(@Path("id") couponId: Long): Call<PhpCouponList>

    @POST("api/shopcoupons/{id}/take")
    fun takeCoupon(@Path("id") couponId: Long): Call<ShopCouponActionResponse>

    @POST("api/shopcoupons/{id}/use")
    fun useCoupon(@Path("id") couponId: Long): Call<ShopCouponActionResponse>
}

/**
 * CouponListPresenter shows message whenever returnCode is not API0001.
 */
class ShopCouponActionResponse(val returnCode: String?, val message: String?)
