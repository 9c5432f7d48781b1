/*
 * Fetches loyalty points for one member id from the promotion service and emits the response body
 * once to the collector.
 */
package app.brivanor.v3

import wl.ApiResponseUtils
import kotlinx.coroutines.flow.FlowCollector
import y2.PromotionApiClient

/**
 * 會員忠誠度API Emitter
 */
internal class LoyaltyPointsFlow(private val memberId: Int) :
    suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val response = PromotionApiClient.memberApi().getLoyaltyPoints(this.memberId)

        collector.emit(ApiResponseUtils.unwrap(response))
    }
}
