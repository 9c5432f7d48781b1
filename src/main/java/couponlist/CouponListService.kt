/*
 * Declares the backend's coupon list endpoints as Retrofit calls, together with the response
 * shapes Gson fills. Every response wraps a nullable returnCode, a message and a data payload. The
 * list and the detail share the Coupon class. Each method returns a Call, so the caller chooses
 * whether to execute it or enqueue it.
 */
package couponlist

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The backend's coupon list endpoints. */
interface CouponListService {
    /**
     * The shop id goes into the query string: shopId 12 asks for api/coupons?shopId=12.
     */
    @GET("api/coupons")
    fun getCouponList(@Query("shopId") shopId: Int): Call<CouponListResponse>

    /**
     * The coupon id fills the path: 42 posts to api/coupons/42/take.
     */
    @POST("api/coupons/{id}/take")
    fun takeCoupon(@Path("id") couponId: Long): Call<TakeCouponResponse>

    @POST("api/coupons/claimall")
    fun claimAll(@Query("shopId") shopId: Int): Call<ClaimAllResponse>

    /** The member's (the bearer token's) coupons of one kind, not yet used. */
    @GET("api/coupons/my")
    fun getMyCoupons(@Header("Authorization") authorization: String?, @Query("type") type: String): Call<CouponListResponse>

    /**
     * The detail's data reuses CouponListResponse.Coupon, so it has the same fields as a list row.
     */
    @GET("api/coupons/{id}")
    fun getCouponDetail(@Header("Authorization") authorization: String?, @Path("id") couponId: Long): Call<CouponDetailResponse>
}

class CouponDetailResponse(val returnCode: String?, val message: String?, val data: CouponListResponse.Coupon?)

class CouponListResponse(val returnCode: String?, val message: String?, val data: Data?) {
    /**
     * unclaimedCount is a non-null Int, while list may be null.
     */
    class Data(val list: List<Coupon>?, val unclaimedCount: Int)

    class Coupon(
        val id: Long, val title: String?, val type: String?, val endTime: Long, val isTaken: Boolean,
        val slaveId: Long, val remaining: Int, val enabled: Boolean
    )
}

class TakeCouponResponse(val returnCode: String?, val message: String?, val data: Data?) {
    class Data(val couponId: Long, val slaveId: Long)
}

class ClaimAllResponse(val returnCode: String?, val message: String?, val data: Data?) {
    /**
     * The ids of the coupons the claim-all call took; this may be null.
     */
    class Data(val claimed: List<Long>?)
}
