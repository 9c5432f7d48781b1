/*
 * Fetches LINE joining-reward info for a zone, access token and LINE user from the promotion
 * service, then emits the extracted body once for a flow to collect.
 */
package app.brivanor.v3

import apiresult.ApiResponseUtils
import kotlinx.coroutines.flow.FlowCollector
import network.PromotionApiClient

internal class LineJoiningRewardInfoFlow(
    private val zoneId: Int,
    private val accessToken: String,
    private val lineUserId: String
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // The three fixed strings are passed by position after the user id, so their order
        // matters.
        val response = PromotionApiClient.getService().getLineJoiningRewardInfo(
            this.zoneId,
            this.accessToken,
            this.lineUserId,
            "RegisterLineBindingAndroid",
            "AndroidApp",
            "Mobile"
        )

        collector.emit(ApiResponseUtils.getBody(response))
    }
}
