/*
 * Flow error handler that ignores the caught cause and throws, in its place, the view model's
 * ApiServer error with code "001".
 */
package app.brivanor.v3

import errorcode.ErrorCodes
import kotlinx.coroutines.flow.FlowCollector

class VipMemberFlowErrorHandler(
    private val viewModel: BrivaNorViewModelV3,
) {
    suspend operator fun invoke(
        collector: FlowCollector<*>,
        cause: Throwable,
    ) {
        throw viewModel.createError(
            ErrorCodes.ErrorSource.ApiServer,
            "001",
        )
    }
}
