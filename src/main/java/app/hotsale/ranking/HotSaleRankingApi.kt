/*
 * The shop's hot-sale ranking: its sale pages, best seller first.
 */
package app.hotsale.ranking

import com.torlanix.data.model.salepage.SalePageShort
import retrofit2.http.GET
import retrofit2.http.Query

interface HotSaleRankingApi {
    class RankingResponse(val ReturnCode: String?, val Message: String?, val Data: List<SalePageShort>?)

    @GET("webapi/HotSaleRanking/GetList")
    suspend fun getRanking(@Query("shopId") shopId: Int): RankingResponse
}
