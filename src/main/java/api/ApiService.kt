package api

import com.torlanix.data.model.multipass.MultiPassData
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The shop's API calls that go through ApiClient.getService(). */
interface ApiService {
    @GET("webapi/Multipass/GetToken")
    suspend fun getMultiPassToken(
        @Query("shopId") shopId: Int,
        @Query("buyerGuid") buyerGuid: String,
        @Query("source") source: String,
    ): Response<MultiPassData>
}
