/*
 * Function object that finishes WalletActivity through Navigator2 with an ErrorData's payload as
 * result data and its extra.
 */
package com.garravio.sdk.wallet

import app.ui.ErrorData
import app.ui.Navigator2
import app.ui.WalletResultData

class WalletResultLambda(
    private val activity: WalletActivity
) : (ErrorData<WalletResultData>) -> Unit {
    override fun invoke(errorData: ErrorData<WalletResultData>) {
        Navigator2.finishWithResult(
            activity = activity,
            walletResultData = errorData.payload,
            extra = errorData.extra,
        )
    }
}
