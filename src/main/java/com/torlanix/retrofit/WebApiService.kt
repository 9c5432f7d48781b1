package com.torlanix.retrofit

import cityarea.CityAreaListRoot
import couponapi.LocationListResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/** The shop's web API: its store locations, narrowed by city, area or keyword when given, and their city/area tree. */
interface WebApiService {
    @GET("api/locations")
    fun getLocationList(
        @Query("shopId") shopId: Int,
        @Query("city") city: String?,
        @Query("area") area: String?,
        @Query("keyword") keyword: String?
    ): Observable<LocationListResponse>

    @GET("api/locations/cityareas")
    fun getCityAreaList(@Query("shopId") shopId: Int): Observable<CityAreaListRoot>
}
