/*
 * Flow body that calls the promotion API's getIsLineBinding with the member id and lastUpdated
 * value, maps the response, and emits that single mapped result to the collector.
 */
package app.brivanor.v3

import y2.PromotionApiClient
import kotlinx.coroutines.flow.FlowCollector
import network.ResponseMapper

class MemberIsLineBindingFlow(
    private val memberId: Int,
    private val lastUpdated: Long,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
    ) {
        val response = PromotionApiClient
            .memberApi()
            .getIsLineBinding(
                memberId,
                lastUpdated,
            )
        val result = ResponseMapper.map(
            response,
        )
        collector.emit(
            result,
        )
    }
}
