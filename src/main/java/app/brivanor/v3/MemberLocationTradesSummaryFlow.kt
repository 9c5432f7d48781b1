/*
 * Flow body that fetches the member's location trades summary from the promotion API, maps the
 * response, and emits that single mapped result to the collector.
 */
package app.brivanor.v3

import y2.PromotionApiClient
import kotlinx.coroutines.flow.FlowCollector
import network.ResponseMapper

class MemberLocationTradesSummaryFlow(
    private val memberId: Int,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
    ) {
        val response = PromotionApiClient
            .memberApi()
            .getMemberLocationTradesSummary(
                memberId,
            )
        val result = ResponseMapper.map(
            response,
        )
        collector.emit(
            result,
        )
    }
}
