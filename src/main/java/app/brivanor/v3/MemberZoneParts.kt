/*
 * Small parts that the member zone's flows and actions hand on: collectors, the LINE bound-state flow, the combine
 * array factory, the view host and the photo repository.
 */
package app.brivanor.v3

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import api.ApiClient
import com.torlanix.data.model.brivanor.MemberZoneResponse
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.HeaderMap
import retrofit2.http.PUT
import retrofit2.http.Url
import z9.BrivaNorData

/** Keeps the fetched VIP member item as the member zone's member data. */
class MemberItemCollector(private val viewModel: BrivaNorViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        viewModel.repo.brivaNorData.vipMemberDataRoot = value as VipMemberDataRoot?
    }
}

/** Whether the member of the shop is bound to LINE. */
class MemberBoundLineStateFlow(private val shopId: Int, private val memberId: Long) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        MemberIsLineBindingFlow(shopId, memberId)(collector)
    }
}

class MemberBoundLineStateCollector(private val viewModel: BrivaNorViewModelV3) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        viewModel.state.brivaNorData.isLineBound = (value as MemberZoneResponse).data?.asBoolean == true
    }
}

/** An empty array for the latest value of each combined flow. */
class BrivaNorFlowArrayFactory(private val flows: Array<Flow<Any?>>) : () -> Array<Any?> {
    override fun invoke(): Array<Any?> = arrayOfNulls(flows.size)
}

/** Holds the callback that member zone data is handed to. */
class GridContentLambda {
    var callback: ((BrivaNorData) -> Unit)? = null
}

/** The member zone screen as its shortcuts see it. */
class BrivaNorViewHost(private val fragment: Fragment) {
    val activity: Activity? get() = fragment.activity
    val context: Context get() = fragment.requireContext()
}

/** Puts the member photo to, and deletes it from, its S3 URL. */
class PhotoRepository {
    interface S3Service {
        @PUT
        suspend fun upload(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: okhttp3.RequestBody): Response<ResponseBody>

        @DELETE
        suspend fun delete(@Url url: String): Response<ResponseBody>
    }

    private val service by lazy { ApiClient.create(S3Service::class.java) }

    fun photoUrl(memberId: Long): String = ApiClient.retrofit.baseUrl().toString() + "s3/member-photo/$memberId.jpg"

    suspend fun uploadPhoto(url: String, headers: Map<String, String>, photoBytes: ByteArray): Response<*>? =
        service.upload(url, headers, photoBytes.toRequestBody())

    suspend fun deletePhoto(url: String): Response<*> = service.delete(url)
}
