/*
 * Asks the shop's server for the short share URL of a link (webapi/ShareUrl/Get); source is where the share
 * comes from (6: a CMS page).
 */
package l3

import api.ApiClient
import network.ResponseUnwrapper
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

class ShareUrlRequest(val link: String, val channel: String?, val source: Int)

class ShareUrlResponse(val ReturnCode: String?, val Message: String?, val Data: String?)

interface ShareUrlService {
    @GET("webapi/ShareUrl/Get")
    suspend fun getShareUrl(
        @Query("link") link: String,
        @Query("channel") channel: String?,
        @Query("source") source: Int,
    ): Response<ShareUrlResponse>
}

/** The short URL; an error answer is thrown. */
suspend fun fetchShareUrl(request: ShareUrlRequest): String {
    val response = ResponseUnwrapper.unwrap(ApiClient.create(ShareUrlService::class.java).getShareUrl(request.link, request.channel, request.source))
    return response.Data?.takeIf { response.ReturnCode == "API0001" } ?: throw IllegalStateException(response.Message ?: "no share url")
}
