/*
 * The activity (event or news) endpoint of the backend, served by Retrofit through api.ApiClient. The call blocks:
 * callers make it off the main thread.
 */
package y2

import api.ApiClient
import com.torlanix.data.model.activity.ActivityDetail
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

object ActivityApiService {
    interface Service {
        @GET("webapi/Activity/GetActivityDetail")
        fun getActivityDetail(@Query("activityId") activityId: Int, @Query("shopId") shopId: Int): Call<ActivityDetail>
    }

    private val service: Service by lazy { ApiClient.create(Service::class.java) }

    fun getActivityDetail(activityId: Int, shopId: Int): Response<ActivityDetail> =
        service.getActivityDetail(activityId, shopId).execute()
}
