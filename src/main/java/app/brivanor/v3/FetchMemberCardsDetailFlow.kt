/*
 * Fetches details for the given member card ids in the configured shop and emits the raw response
 * to the collector once.
 */
package app.brivanor.v3

import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.brivanor.MemberCardsDetailRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import y2.PromotionApiClient

suspend fun FlowCollector<Any?>.fetchMemberCardsDetailFlow(
    memberCardIds: List<String>,
) {
    val shopId: Int = AppConfig.getShopId()
    val requestBody = MemberCardsDetailRequestBody(shopId, memberCardIds)
    // The request runs on the IO dispatcher, and emit happens after returning to the collector's
    // context, as flow rules require.
    val responseEntity = withContext(Dispatchers.IO) {
        PromotionApiClient.memberApi().getMemberCardsDetail(requestBody)
    }
    emit(responseEntity)
}
