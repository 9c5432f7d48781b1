package com.garravio.sdk.wallet.data.exception

import app.ui.AppContextHolder
import java.io.IOException

/**
 * Sealed IOException subtypes that separate an unsuccessful API response from a network failure;
 * the network failure also keeps the underlying exception as its cause.
 */
sealed class ApiException : IOException() {

    data class UnSuccessfulApiException(
        val httpResponseData: AppContextHolder,
    ) : ApiException()

    data class NetworkErrorApiException(
        val httpResponseData: AppContextHolder,
        override val cause: Exception?,
    ) : ApiException()
}
