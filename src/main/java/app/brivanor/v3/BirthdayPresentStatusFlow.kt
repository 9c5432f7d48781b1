/*
 * Queries the birthday present status for a member card type and birthday string. It emits the
 * unwrapped response to the collector once.
 */
package app.brivanor.v3

import kotlinx.coroutines.flow.FlowCollector
import wl.ApiResponseUtils
import y2.PromotionApiClient

suspend fun FlowCollector<Any?>.birthdayPresentStatusFlow(
    memberCardTypeId: Int,
    birthday: String
) {
    val birthdayPresentRaw = PromotionApiClient.memberApi()
        .getBirthdayPresentStatus(memberCardTypeId, birthday)
    emit(ApiResponseUtils.unwrap(birthdayPresentRaw))
}
