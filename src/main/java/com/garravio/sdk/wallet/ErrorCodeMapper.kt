/*
 * Maps a server error code to a dialog type by case-insensitive enum-name match, with unknown
 * codes treated as SystemError. For example, "notfound" gives SetDefaultFail, while "xyz" gives
 * SystemFatalError.
 */
package com.garravio.sdk.wallet

internal object ErrorCodeMapper : (String) -> ErrorDialogType {
    override fun invoke(code: String): ErrorDialogType {
        val err = ApiErrorCode.values().firstOrNull { it.name.equals(code, true) }
            ?: ApiErrorCode.SystemError
        return when (err) {
            ApiErrorCode.NotFound -> ErrorDialogType.SetDefaultFail
            ApiErrorCode.TooManyRequest -> ErrorDialogType.Reselect
            else -> ErrorDialogType.SystemFatalError
        }
    }
}
