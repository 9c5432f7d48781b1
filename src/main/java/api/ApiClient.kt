/*
 * The one Retrofit instance that every API client of the app builds its services from. Its base URL is the string
 * resource api_base_url; init is called by the Application before any service is made.
 */
package api

import android.content.Context
import com.google.gson.Gson
import com.torlanix.R
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    private var baseUrl: String? = null

    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(checkNotNull(baseUrl) { "ApiClient.init was not called" })
            .client(OkHttpClient.Builder().build())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    fun init(context: Context) {
        if (baseUrl == null) baseUrl = context.getString(R.string.api_base_url)
    }

    fun <T> create(service: Class<T>): T = retrofit.create(service)

    private val apiService: ApiService by lazy { create(ApiService::class.java) }

    fun getService(): ApiService = apiService
}
