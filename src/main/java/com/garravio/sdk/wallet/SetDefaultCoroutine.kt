/*
 * Marks a card as default: it raises loading and sends a request with the item's id and type
 * "CreditCard", then passes the result to handleResult together with an error mapper, a reset
 * action and a list updater.
 */
package com.garravio.sdk.wallet

import app.ui.ListItem
import app.ui.SetDefaultRequest

internal
suspend fun SetDefaultCoroutine(lambdas: DefaultLambdas, item: ListItem) {
    lambdas.loading.value = true
    val params =
        SetDefaultRequest(lambdas.repository, lambdas.userToken, lambdas.walletInfo.walletId, item.id, "CreditCard", null)
    val loading = executeRequest(params)
    lambdas.handleResult(
        loading,
        ErrorCodeMapper,
        ResetLoadingAction(lambdas),
        CardListUpdater(lambdas, item)
    )
}
