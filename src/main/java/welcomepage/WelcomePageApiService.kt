/*
 * The endpoints that the welcome page loads the shop's settings from.
 */
package welcomepage

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import welcomedata.MemberTierResponse
import welcomedata.WelcomePageData

interface WelcomePageApiService {
    /**
     * The bucket and region of the shop's upload store; awsS3ConfigTask writes both strings to
     * private preferences, each under its own key.
     */
    data class AwsS3Config(val bucket: String, val region: String)

    @GET("webapi/WelcomePage/GetData")
    suspend fun getWelcomePageData(@Query("shopId") shopId: Int): WelcomePageData

    /**
     * The only welcome-page call with an Authorization header; the repository sends "Bearer "
     * followed by the stored auth token.
     */
    @GET("webapi/Member/GetMemberTier")
    suspend fun getMemberTier(@Query("shopId") shopId: Int, @Header("Authorization") authorization: String): MemberTierResponse

    @GET("webapi/DownloadBlockList/GetList")
    suspend fun getDownloadBlockList(@Query("shopId") shopId: Int): List<String>

    @GET("webapi/AwsS3Config/Get")
    suspend fun getAwsS3Config(@Query("shopId") shopId: Int): AwsS3Config
}
