/*
 * Cold flow that fetches the member's present-with-purchase promotion on each collection and emits
 * the parsed body.
 */
package app.brivanor.v3

import apiclient.PromotionApiClient
import apiresponse.ApiResponseUtils
import kotlinx.coroutines.flow.flow

internal fun memberPresentFlow(memberId: Int) = flow {
    val response = PromotionApiClient.service().getMemberPresentWithPurchase(memberId)
    val body = ApiResponseUtils.parse(response)
    emit(body)
}
