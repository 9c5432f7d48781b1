package com.torlanix.retrofit

import api.ApiClient

/** Holds the shop's main service, made once from the shared Retrofit instance. */
class TorlaNixApiClient private constructor() {
    val apiService: TorlaNixApiService = ApiClient.create(TorlaNixApiService::class.java)

    companion object {
        val instance: TorlaNixApiClient by lazy { TorlaNixApiClient() }
    }
}
