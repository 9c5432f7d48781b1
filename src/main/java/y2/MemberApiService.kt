/*
 * Member zone endpoints of the promotion backend (VIP member, member cards and their images, stamp and balance points,
 * presents, LINE binding), served
 * by Retrofit through api.ApiClient.
 */
package y2

import com.torlanix.data.model.brivanor.LineJoiningRewardInfo
import com.torlanix.data.model.brivanor.MemberCardsDetailData
import com.torlanix.data.model.brivanor.MemberCardsDetailRequestBody
import com.torlanix.data.model.brivanor.MemberZoneResponse
import com.torlanix.data.model.brivanor.MembershipCardMeta
import com.torlanix.data.model.brivanor.StampPointInfo
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.reward.RewardPointRoot
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Results come in two styles. Methods returning Response<...> hand a non-2xx answer back for the
 * caller to check with isSuccessful. Methods returning the body type make Retrofit throw
 * HttpException on a non-2xx answer instead. PromotionApiClient.memberApi() returns the one
 * instance it creates lazily from ApiClient.
 */
interface MemberApiService {
    /**
     * The itemId argument goes out as the memberId query parameter, and isUseMemberCard is sent as
     * the text true or false.
     */
    @GET("webapi/VipMember/GetVIPMemberItem")
    suspend fun getVIPMemberItem(
        @Query("shopId") shopId: Int,
        @Query("memberId") itemId: Long,
        @Query("storeId") storeId: Int,
        @Query("appVer") appVer: String,
        @Query("isUseMemberCard") isUseMemberCard: Boolean
    ): Response<VipMemberDataRoot>

    /**
     * Several endpoints here answer with the same MemberZoneResponse type, so only the call that
     * was made tells what the answer holds.
     */
    @GET("webapi/VipMember/GetVipMemberCustomLinkSettings")
    suspend fun getVipMemberCustomLinkSettings(@Query("shopId") shopId: Int): Response<MemberZoneResponse>

    /**
     * This is the only POST here. Its fields travel in the request body, encoded by the Retrofit
     * instance's converter, instead of the query string.
     */
    @POST("webapi/MemberCard/GetMemberCardsDetail")
    suspend fun getMemberCardsDetail(@Body body: MemberCardsDetailRequestBody): MemberCardsDetailData

    @GET("webapi/MemberCard/GetStampPoint")
    suspend fun getStampPoint(@Query("shopId") shopId: Int, @Query("memberId") memberId: Long): StampPointInfo

    @GET("webapi/MemberCard/GetMembershipCardMeta")
    suspend fun getMembershipCardMeta(@Query("shopId") shopId: Int): MembershipCardMeta

    @GET("webapi/Member/GetTotalBalancePoint")
    suspend fun getTotalBalancePoint(@Query("shopId") shopId: Int, @Query("memberId") memberId: Long): TotalBalancePointReturnCode

    /**
     * Takes no shopId: the card type and the birthday text pick the answer, and the birthday
     * string is sent exactly as the caller formats it.
     */
    @GET("webapi/MemberCard/GetBirthdayPresentStatus")
    suspend fun getBirthdayPresentStatus(
        @Query("memberCardTypeId") memberCardTypeId: Int,
        @Query("birthday") birthday: String
    ): Response<MemberZoneResponse>

    @GET("webapi/Reward/GetRewardPointList")
    suspend fun getRewardPointList(@Query("shopId") shopId: Int): RewardPointRoot

    @GET("webapi/MemberCard/GetCrmShopMemberCardInfo")
    suspend fun getCrmShopMemberCardInfo(@Query("shopId") shopId: Int): Response<MemberZoneResponse>

    @GET("webapi/LineBinding/GetIsEnableRegisterLineBinding")
    suspend fun getIsEnableRegisterLineBinding(
        @Query("shopId") shopId: Int,
        @Query("platform") platform: String
    ): Response<MemberZoneResponse>

    @GET("webapi/LineBinding/GetIsLineBinding")
    suspend fun getIsLineBinding(@Query("shopId") shopId: Int, @Query("memberId") memberId: Long): Response<MemberZoneResponse>

    /**
     * These member-only calls send no shopId and take the member id as an Int.
     */
    @GET("webapi/Member/GetMemberLocationTradesSummary")
    suspend fun getMemberLocationTradesSummary(@Query("memberId") memberId: Int): Response<MemberZoneResponse>

    @GET("webapi/Member/GetMemberPresentWithPurchase")
    suspend fun getMemberPresentWithPurchase(@Query("memberId") memberId: Int): Response<MemberZoneResponse>

    /**
     * Every parameter goes into the query string as given, URL-encoded by Retrofit, so the caller
     * chooses the language, source, platform and device texts.
     */
    @GET("webapi/LineBinding/GetLineJoiningRewardInfo")
    suspend fun getLineJoiningRewardInfo(
        @Query("shopId") shopId: Int,
        @Query("appVersion") appVersion: String,
        @Query("lang") lang: String,
        @Query("source") source: String,
        @Query("platform") platform: String,
        @Query("device") device: String
    ): Response<LineJoiningRewardInfo>

    @GET("webapi/Member/GetLoyaltyPoints")
    suspend fun getLoyaltyPoints(@Query("memberId") memberId: Int): Response<MemberZoneResponse>

    /**
     * Keyed by a channel id alone, with no shop or member.
     */
    @GET("webapi/LineBinding/GetLineOAChannelInfo")
    suspend fun getLineOAChannelInfo(@Query("channelId") channelId: Int): Response<MemberZoneResponse>
}
