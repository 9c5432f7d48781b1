package app.brivanor.v3

import apierror.ApiError.ApiServerErrorSource
import kotlinx.coroutines.flow.FlowCollector

/**
 * 會員卡錯誤處理函數
 */
internal inline fun OpenCardV2ErrorFlow(
    fragment: BrivaNorViewModelV3
): suspend FlowCollector<Any?>.(e: Throwable) -> Unit = {
    throw BrivaNorViewModelV3.createApiError(
        fragment,
        ApiServerErrorSource.ApiServer,
        "010"
    )
}
