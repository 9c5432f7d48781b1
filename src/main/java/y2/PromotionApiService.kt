/*
 * Promotion and shop endpoints of the backend, served by Retrofit through api.ApiClient.
 */
package y2

import com.torlanix.data.model.currencyrate.CurrencyExchangeRateResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface PromotionApiService {
    @GET("webapi/CurrencyExchangeRate/GetList")
    suspend fun getCurrencyExchangeRate(@Query("shopId") shopId: Int): Response<CurrencyExchangeRateResponse>
}
