package com.torlanix.retrofit

import couponapi.UsingListResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/** The shop's e-coupon API: the coupons a member has used. */
interface ECouponApiService {
    @GET("api/coupons/using")
    fun getEcouponUsingList(@Query("shopId") shopId: Int, @Query("memberId") memberId: String?): Observable<UsingListResponse>
}
