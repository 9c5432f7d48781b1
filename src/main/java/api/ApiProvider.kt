/*
 * The app's general backend service, made once from the shared Retrofit instance (api.ApiClient).
 */
package api

import com.torlanix.data.model.shoppingcart.v4.LocationListForPickup
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

object ApiProvider {
    interface ApiService {
        /** The shop's pickup locations: maxCount of them from startIndex, type 0 all, 1 domestic, 2 abroad. */
        @GET("webapi/ShoppingCartV4/GetLocationListForPickup")
        fun getShoppingCartLocationList(
            @Query("shopId") shopId: Int,
            @Query("startIndex") startIndex: Int,
            @Query("maxCount") maxCount: Int,
            @Query("keyword") keyword: String,
            @Query("type") type: Int
        ): Observable<LocationListForPickup>
    }

    private val service: ApiService by lazy { ApiClient.create(ApiService::class.java) }

    @JvmStatic
    fun getApiService(): ApiService = service
}
