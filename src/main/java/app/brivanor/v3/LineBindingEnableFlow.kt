/*
 * Asks the promotion service whether LINE binding registration is enabled for shopId, always
 * sending "Android" as the platform. It emits the converted response once to the collector.
 */
package app.brivanor.v3

import y2.PromotionApiClient
import kotlinx.coroutines.flow.FlowCollector
import wl.ApiResponseUtils

/** 以商店 id 查詢是否開放 LINE 綁定註冊，轉換回應後送出給 collector。 */
class LineBindingEnableFlow(
    val shopId: Int,
) {
    suspend fun collect(customer: FlowCollector<Any?>) {
        val apiResponse = PromotionApiClient.memberApi().getIsEnableRegisterLineBinding(
            shopId,
            "Android",
        )
        customer.emit(ApiResponseUtils.unwrap(apiResponse))
    }
}
