/*
 * Cold flow that fetches the member's present-with-purchase promotion on each collection and emits
 * the parsed body.
 */
package app.brivanor.v3

import y2.PromotionApiClient
import wl.ApiResponseUtils
import kotlinx.coroutines.flow.flow

internal fun memberPresentFlow(memberId: Int) = flow {
    val response = PromotionApiClient.memberApi().getMemberPresentWithPurchase(memberId)
    val body = ApiResponseUtils.unwrap(response)
    emit(body)
}
