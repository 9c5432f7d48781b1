/*
 * Fetches CRM member card info for shopId from the promotion service and emits the converted
 * response once to the collector. Exceptions from the call propagate to the caller.
 */
package app.brivanor.v3

import y2.PromotionApiClient
import kotlinx.coroutines.flow.FlowCollector
import wl.ApiResponseUtils

/**
 * 以商店 id 取得 CRM 會員卡資訊，轉換回應後送出給 collector。
 */
class CrmShopMemberCardInfoCollector(
    val shopId: Int,
) {
    suspend fun collect(customer: FlowCollector<Any?>) {
        val apiResponse = PromotionApiClient.memberApi().getCrmShopMemberCardInfo(shopId)
        customer.emit(ApiResponseUtils.unwrap(apiResponse))
    }

}
