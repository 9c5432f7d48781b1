/*
 * Asks the backend whether point-exchange coupons are on for the configured shop, through a
 * Retrofit service that ApiClient creates for each call.
 */
package coupon

import api.ApiClient
import com.torlanix.base.config.AppConfig
import database.CouponDatabase
import retrofit2.http.GET
import retrofit2.http.Query

/** The coupon zone's data: whether the shop offers point-exchange coupons, asked of the backend. */
class CouponMainRepository(val database: CouponDatabase) {

    /**
     * Missing data counts as off; only an explicit true turns it on.
     */
    suspend fun isPointExchangeCouponEnabled(): Boolean =
        ApiClient.create(PointExchangeService::class.java).getPointExchange(AppConfig.getShopId()).data?.enabled == true

    interface PointExchangeService {
        @GET("api/coupons/pointexchange")
        suspend fun getPointExchange(@Query("shopId") shopId: Int): PointExchangeResponse
    }

    class PointExchangeResponse(val returnCode: String?, val data: Data?) {
        class Data(val enabled: Boolean)
    }
}
