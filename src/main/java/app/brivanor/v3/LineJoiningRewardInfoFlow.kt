/*
 * Fetches LINE joining-reward info for a zone, access token and LINE user from the promotion
 * service, then emits the extracted body once for a flow to collect.
 */
package app.brivanor.v3

import wl.ApiResponseUtils
import kotlinx.coroutines.flow.FlowCollector
import y2.PromotionApiClient

internal class LineJoiningRewardInfoFlow(
    private val zoneId: Int,
    private val accessToken: String,
    private val lineUserId: String
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // The three fixed strings are passed by position after the user id, so their order
        // matters.
        val response = PromotionApiClient.memberApi().getLineJoiningRewardInfo(
            this.zoneId,
            this.accessToken,
            this.lineUserId,
            "RegisterLineBindingAndroid",
            "AndroidApp",
            "Mobile"
        )

        collector.emit(ApiResponseUtils.unwrap(response))
    }
}
