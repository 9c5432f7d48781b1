package core

import com.garravio.sdk.wallet.ErrorBody

/** The wallet server's answer to a failed call: its decoded error body. */
data class ApiErrorResponse(val error: ErrorBody)
