/*
 * Fetches the ids of the sale pages that the signed-in member has collected in this shop. An answer without data
 * (the server's error answer) throws with the server's message.
 */
package app.collection

import api.ApiClient
import com.torlanix.base.config.AppConfig
import retrofit2.http.GET
import retrofit2.http.Query

class MemberCollectionRepository {
    interface MemberCollectionApi {
        @GET("webapi/MemberCollection/GetIdList")
        suspend fun getIdList(@Query("shopId") shopId: Int): IdListResponse
    }

    class IdListResponse(val ReturnCode: String?, val Message: String?, val Data: List<String>?)

    suspend fun fetchMemberCollectionIds(): List<String> {
        val response = ApiClient.create(MemberCollectionApi::class.java).getIdList(AppConfig.getShopId())
        return response.Data ?: throw IllegalStateException("${response.ReturnCode}: ${response.Message}")
    }
}
