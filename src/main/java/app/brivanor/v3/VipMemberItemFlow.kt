/*
 * Fetches one VIP member item for the given shop, item, store and app version. It emits the
 * unwrapped response to the collector once.
 */
package app.brivanor.v3

import kotlinx.coroutines.flow.FlowCollector
import wl.ApiResponseUtils
import y2.PromotionApiClient

suspend fun FlowCollector<Any?>.vipMemberItemFlow(
    shopId: Int,
    itemId: Long,
    storeId: Int,
    appVer: String
) {
    val response =
        PromotionApiClient.memberApi().getVIPMemberItem(shopId, itemId, storeId, appVer, true)
    emit(ApiResponseUtils.unwrap(response))
}
