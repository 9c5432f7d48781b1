/*
 * Requests the VIP member custom link settings for one store and emits the unwrapped response body
 * once.
 */
package app.brivanor.v3

import kotlinx.coroutines.flow.FlowCollector
import wl.ApiResponseUtils
import y2.PromotionApiClient

suspend fun FlowCollector<Any?>.vipMemberCustomLinkSettingsFlow(
    storeId: Int
) {
    val response = PromotionApiClient.memberApi()
        .getVipMemberCustomLinkSettings(storeId)
    emit(ApiResponseUtils.unwrap(response))
}
