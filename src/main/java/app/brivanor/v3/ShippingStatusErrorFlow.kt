/*
 * Error handler for the shipping status flow: it ignores the caught throwable and throws an API
 * server error with code 008.
 */
package app.brivanor.v3

import errorcode.ErrorCodes
import kotlinx.coroutines.flow.FlowCollector

internal inline fun ShippingStatusErrorFlow(
    fragment: BrivaNorViewModelV3
): suspend FlowCollector<Any?>.(e: Throwable) -> Unit = {
    throw fragment.createError(
        ErrorCodes.ErrorSource.ApiServer,
        "008"
    )
}
