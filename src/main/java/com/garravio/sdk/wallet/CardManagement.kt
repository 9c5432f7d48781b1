/*
 * Credit card management: the card list with its set-default request, the request's execution and
 * the saving of an add-card entry.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.CardManageEvent
import app.ui.ListItem
import app.ui.SetDefaultRequest
import app.ui.SetDefaultResponse
import app.ui.SettingsViewModel
import com.garravio.sdk.wallet.creditcard.AddCardEntry
import kotlinx.coroutines.launch

/**
 * Holds the card list of one wallet for one user token. Every LiveData here is written from
 * viewModelScope, which runs on the main thread, so observers see each change in order.
 */
internal class DefaultLambdas(
    val repository: WalletRepository,
    val userToken: String,
    val walletInfo: WalletInfo,
) : ViewModel() {
    val cardList = MutableLiveData<List<ListItem>>()
    val event = MutableLiveData<CardManageEvent?>()
    val loading = MutableLiveData<Boolean>()
    val errorDialog = MutableLiveData<ErrorDialogType?>()
    /**
     * While true, setDefault ignores further calls, so a second tap during a running request sends
     * nothing.
     */
    var isRequesting = false

    /**
     * Sets loading, fetches the cards and publishes them. An Error maps its code through
     * ErrorCodeMapper, and a Failure gives SystemFatalError. loading goes back to false after
     * every outcome.
     */
    fun loadCards() {
        loading.value = true
        viewModelScope.launch {
            when (val result = repository.fetchCreditCards(userToken, walletInfo.walletId)) {
                is WalletApiResult.Success -> cardList.value = result.data.cards
                is WalletApiResult.Error -> errorDialog.value = ErrorCodeMapper(result.response.error.code)
                is WalletApiResult.Failure -> errorDialog.value = ErrorDialogType.SystemFatalError
            }
            loading.value = false
        }
    }

    /** Sets a card as default, one request at a time. */
    fun setDefault(item: ListItem) {
        if (isRequesting) return
        isRequesting = true
        viewModelScope.launch { SetDefaultCoroutine(this@DefaultLambdas, item) }
    }

    /**
     * This is the common ending of a set-default request. The caller supplies the error mapping
     * and the success action, and loading is cleared and onFinished runs after every branch. That
     * makes onFinished the one hook that sees each request end, whatever its outcome.
     */
    fun handleResult(
        result: WalletApiResult<SetDefaultResponse>,
        errorMapper: (String) -> ErrorDialogType,
        onFinished: () -> Unit,
        onSuccess: (SetDefaultResponse) -> Unit,
    ) {
        when (result) {
            is WalletApiResult.Success -> onSuccess(result.data)
            is WalletApiResult.Error -> errorDialog.value = errorMapper(result.response.error.code)
            is WalletApiResult.Failure -> errorDialog.value = ErrorDialogType.SystemFatalError
        }
        loading.value = false
        onFinished()
    }
}

/**
 * The request carries its own repository, so running it needs no view model.
 */
internal suspend fun executeRequest(request: SetDefaultRequest): WalletApiResult<SetDefaultResponse> =
    request.repository.setDefault(request)

/**
 * Writes either the add-card page URL or an error message to the settings view model. On a Failure
 * the exception's message goes through as it is, which may be null. loading is cleared in every
 * case.
 */
internal suspend fun saveCardEntry(viewModel: SettingsViewModel, entry: AddCardEntry) {
    when (val result = viewModel.repository.saveCardEntry(viewModel.accessToken, entry)) {
        is WalletApiResult.Success -> viewModel.cardUrl.value = result.data.url
        is WalletApiResult.Error -> viewModel.error.value = result.response.error.message
        is WalletApiResult.Failure -> viewModel.error.value = result.exception.message
    }
    viewModel.loading.value = false
}
