/*
 * The shop's member-settings endpoints that the app calls through RxJava.
 */
package com.torlanix.retrofit

import com.torlanix.data.model.notify.EmailNotificationData
import com.torlanix.data.model.notify.NotifyProfileInputData
import com.torlanix.data.model.notify.NotifyProfileReturnCode
import com.torlanix.data.model.notify.ReturnCode
import io.reactivex.Observable
import retrofit2.Response
import com.torlanix.data.model.promotion.FreeGiftSalePage
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths are relative to the base URL of the shared Retrofit instance that TorlaNixApiClient builds
 * this service from.
 */
interface TorlaNixApiService {
    @POST("webapi/AppNotification/SetAPPPushProfileDataV2")
    fun setAPPPushProfileDataV2(@Body inputData: NotifyProfileInputData): Observable<Response<NotifyProfileReturnCode>>

    @POST("webapi/Member/UpdateEmailNotificationSetting")
    fun updateEmailNotificationSetting(@Query("shopId") shopId: Int, @Body data: EmailNotificationData): Observable<ReturnCode>

    @GET("webapi/Member/EmailNotificationSetting")
    fun getEmailNotificationSetting(@Query("shopId") shopId: Int): Observable<EmailNotificationData>

    @GET("webapi/SalePage/GetIsGiftSalePage")
    fun getIsGiftSalePage(@Query("id") salePageId: Int): Observable<FreeGiftSalePage>
}
