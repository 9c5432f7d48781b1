/*
 * The wallet's results and error kinds: WalletResult for WalletViewModel.handleResult, WalletApiResult
 * for the repository's calls, the API error codes and the dialogs and errors they map to.
 */
package com.garravio.sdk.wallet

import app.ui.ErrorData
import app.ui.Event
import app.ui.Payload
import app.ui.WalletItem
import core.ApiErrorResponse

data class ErrorInfo(val code: String, val message: String?)

sealed class WalletResult<out T : WalletItem> {
    data class Success<T : WalletItem>(val data: T) : WalletResult<T>()
    data class Loaded(val event: Event<Payload>) : WalletResult<Nothing>()
    data class Failure(val event: Event<Exception>) : WalletResult<Nothing>()
    data class Error(val event: Event<ErrorInfo>) : WalletResult<Nothing>()
}

/** The result of one call of the wallet API: the body, the server's error, or a failure to call. */
sealed class WalletApiResult<out T> {
    data class Success<T>(val data: T) : WalletApiResult<T>()
    data class Error(val response: ApiErrorResponse) : WalletApiResult<Nothing>()
    data class Failure(val exception: Exception) : WalletApiResult<Nothing>()
}

/**
 * Hands a WalletApiResult to its handlers: an error or a failure as ErrorData (an error's data is
 * the ApiErrorResponse), then the loading reset, then the body to onResult.
 */
suspend fun <T> handleResult(
    pendingViewModel: androidx.lifecycle.ViewModel,
    result: WalletApiResult<T>,
    onError: (ErrorData<*>) -> Unit,
    onFailure: (ErrorData<*>) -> Unit,
    onLoadingReset: () -> Unit,
    onResult: suspend (T) -> Unit,
) {
    when (result) {
        is WalletApiResult.Error -> onError(
            ErrorData<Nothing>(result.response.error.code, result.response.error.message, data = result.response)
        )
        is WalletApiResult.Failure -> onFailure(ErrorData<Nothing>(ErrorCode.SystemFatalError, result.exception.message))
        is WalletApiResult.Success -> Unit
    }
    onLoadingReset()
    if (result is WalletApiResult.Success) onResult(result.data)
}

enum class ApiErrorCode {
    NotFound,
    TooManyRequest,
    SystemError;

    companion object {
        fun from(code: String): ApiErrorCode = values().firstOrNull { it.name.equals(code, true) } ?: SystemError
    }
}

enum class ErrorDialogType {
    SetDefaultFail,
    Reselect,
    SystemFatalError
}

enum class ErrorCode {
    SystemFatalError
}

enum class PayResult {
    PayResultSuccess,
    PayResultFail,
    PayResultError,
    PayResultTimeout
}
