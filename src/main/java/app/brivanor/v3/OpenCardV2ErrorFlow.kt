package app.brivanor.v3

import errorcode.ErrorCodes
import kotlinx.coroutines.flow.FlowCollector

/**
 * 會員卡錯誤處理函數
 */
internal inline fun OpenCardV2ErrorFlow(
    fragment: BrivaNorViewModelV3
): suspend FlowCollector<Any?>.(e: Throwable) -> Unit = {
    throw fragment.createError(
        ErrorCodes.ErrorSource.ApiServer,
        "010"
    )
}
