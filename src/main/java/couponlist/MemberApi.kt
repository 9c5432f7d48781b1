package couponlist

import android.content.Context
import api.ApiClient
import l4.AppPreferences
import okhttp3.OkHttpClient

/** The coupon services on the shared Retrofit instance, asked as the signed-in member (AppPreferences' token). */
object MemberApi {
    fun <T> create(context: Context, service: Class<T>): T {
        val preferences = AppPreferences.from(context)
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val token = preferences.getAuthToken()
            chain.proceed(chain.request().newBuilder().apply { if (token != null) header("Authorization", "Bearer $token") }.build())
        }.build()
        return ApiClient.retrofit.newBuilder().client(client).build().create(service)
    }
}
