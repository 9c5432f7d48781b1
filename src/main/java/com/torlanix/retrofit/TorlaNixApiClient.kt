package com.torlanix.retrofit

import api.ApiClient

/** Holds the shop's services, made once from the shared Retrofit instance. */
class TorlaNixApiClient private constructor() {
    val apiService: TorlaNixApiService = ApiClient.create(TorlaNixApiService::class.java)
    val webApiService: WebApiService = ApiClient.create(WebApiService::class.java)
    val eCouponApiService: ECouponApiService = ApiClient.create(ECouponApiService::class.java)

    companion object {
        val instance: TorlaNixApiClient by lazy { TorlaNixApiClient() }
    }
}
