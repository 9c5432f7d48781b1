package api

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.login.CheckPhoneNumberResponse
import com.torlanix.data.model.multipass.MultiPassData
import com.torlanix.data.model.shoppingcart.v4.LocationListForPickup
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The shop's API calls that go through ApiClient.getService(). */
interface ApiService {
    @GET("webapi/Multipass/GetToken")
    suspend fun getMultiPassToken(
        @Query("shopId") shopId: Int,
        @Query("buyerGuid") buyerGuid: String,
        @Query("source") source: String,
    ): Response<MultiPassData>

    @POST("webapi/Login/VerifyChecksum")
    suspend fun verifyChecksum(@Body body: ChecksumBody): Response<ChecksumResult>

    /** The member's login with account and password: API0001 with the member's token and id, else the message. */
    @POST("webapi/Login/Login")
    suspend fun login(@Body body: LoginBody): Response<LoginResult>

    /** The shop's pickup locations: maxCount of them from startIndex, type 0 all, 1 domestic, 2 abroad. */
    @GET("webapi/ShoppingCartV4/GetLocationListForPickup")
    fun getShoppingCartLocationList(
        @Query("shopId") shopId: Int,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int,
        @Query("keyword") keyword: String,
        @Query("type") type: Int,
    ): Observable<LocationListForPickup>

    /** Whether a phone number can be used for a new member of the country (CheckPhoneNumberResponse's codes). */
    @GET("webapi/Login/CheckPhoneNumber")
    suspend fun checkPhoneNumber(
        @Query("phone") phone: String,
        @Query("aliasCode") aliasCode: String,
    ): Response<CheckPhoneNumberResponse>

    /** The third-party login's confirmed phone number: the code tells the next step (PhoneVerifyResultHandler). */
    @POST("webapi/Login/ThirdPartyPhoneVerify")
    suspend fun verifyThirdPartyPhone(@Body body: ThirdPartyPhoneBody): Response<ReturnCode>

    /** Sends a verification code to the phone or email; API0001 when sent. */
    @POST("webapi/VerifyCode/Send")
    suspend fun sendVerifyCode(@Body body: VerifyCodeBody): Response<ReturnCode>
}

/** The login checksum step's code, with the session it was sent for and the step's options. */
data class ChecksumBody(
    val code: String,
    val token: String?,
    val sessionInfo: String?,
    val primaryChecked: Boolean,
    val secondaryChecked: Boolean,
    val secondaryCheckedAgain: Boolean,
    val tertiaryChecked: Boolean,
    val enabled: Boolean,
)

/** A login step's answer: API0001 with the member's token and id once the member is logged in, else the message. */
data class LoginResult(val returnCode: String? = null, val message: String? = null, val token: String? = null, val memberId: Long? = null)

typealias ChecksumResult = LoginResult

data class LoginBody(val shopId: Int, val account: String, val password: String)

/** The third-party login's phone step: the confirmed number, its country and the third-party account's token. */
data class ThirdPartyPhoneBody(val phone: String, val aliasCode: String, val thirdPartyAuthToken: String?)

/** A verification code request: where to send it, whether it is a second request, and the captcha if one was asked. */
data class VerifyCodeBody(val sessionInfo: String?, val isResend: Boolean, val captcha: String?)
