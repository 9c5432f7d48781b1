/*
 * Requests LINE official account channel info for one channel id and emits the response body once
 * to the collector.
 */
package app.brivanor.v3

import wl.ApiResponseUtils
import kotlinx.coroutines.flow.FlowCollector
import y2.PromotionApiClient

/* LINE官方帳號頻道資訊 emitter */
internal class LineOaChannelInfoFlow(
    private val channelId: Int
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val response = PromotionApiClient.memberApi().getLineOAChannelInfo(this.channelId)

        collector.emit(ApiResponseUtils.unwrap(response))
    }
}
