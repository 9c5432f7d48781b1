/*
 * Loads one stored-value transaction by id and turns its status into view-model state. run raises
 * the loading flag if asked, fetches the transaction through the repository, then passes the
 * result and four handlers to handleResult. Two handlers map errors and failures to a fatal error
 * state, one clears loading, and one formats the response and sets detail or error state. A
 * PaymentSuccessful status on a first query starts one delayed re-query, made by building a new
 * instance with refreshRequested set.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.data.paytype.PayType
import core.ApiErrorResponse
import app.ui.ErrorData
import app.ui.TransactionType
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * refreshRequested is false for a first query and true for the single retry started from the
 * PaymentSuccessful branch; transactionType.name is sent as the identifier type, and only
 * WalletTransactionId queries report errors for non-final statuses.
 */
class StoredValueTransactionLambda(
    private val viewModel: StoredValueViewModel,
    private val transactionType: TransactionType,
    private val transactionId: String,
    private val showLoading: Boolean,
    private val refreshRequested: Boolean
) {
    suspend fun run() {
        if (showLoading) {
            // Only set when showLoading is true; GetTransactionLoadingReset is what sets it back
            // to false.
            viewModel.isLoading.value = true
        }

        // The user id is sent as the token and the wallet config id scopes the lookup.
        val result = viewModel.repository.fetchTransaction(
            token = viewModel.userId,
            walletId = viewModel.walletConfig.id,
            identifierType = transactionType.name,
            identifier = transactionId
        )

        handleResult(
            pendingViewModel = viewModel,
            result = result,
            onError = GetTransactionErrorHandler(viewModel),
            onFailure = GetTransactionFailureHandler(viewModel),
            onLoadingReset = GetTransactionLoadingReset(viewModel),
            onResult = GetTransactionResultHandler(
                viewModel = viewModel,
                transactionType = transactionType,
                transactionId = transactionId,
                refreshRequested = refreshRequested,
                showLoadingFlag = showLoading
            )
        )
    }

    private class GetTransactionErrorHandler(
        private val pendingViewModel: StoredValueViewModel
    ) : (ErrorData<*>) -> Unit {
        override fun invoke(errorData: ErrorData<*>) {
            // The API error code is looked up, but every code is reported as a system fatal error.
            ApiErrorCode.from((errorData.data as ApiErrorResponse).error.code)
            // The server's message is kept while its code is replaced.
            pendingViewModel.errorState.value = ErrorData(
                ErrorCode.SystemFatalError,
                errorData.message
            )
        }
    }

    private class GetTransactionFailureHandler(
        private val pendingViewModel: StoredValueViewModel
    ) : (ErrorData<*>) -> Unit {
        override fun invoke(it: ErrorData<*>) {
            // Failures are reported the same way as errors, as a fatal error carrying the original
            // message.
            pendingViewModel.errorState.value = ErrorData(
                ErrorCode.SystemFatalError, it.message
            )
        }
    }

    private class GetTransactionLoadingReset(
        private val pendingViewModel: StoredValueViewModel
    ) : () -> Unit {
        override fun invoke() {
            pendingViewModel.isLoading.value = false
        }
    }

    private class GetTransactionResultHandler(
        private val viewModel: StoredValueViewModel,
        private val transactionType: TransactionType,
        private val transactionId: String,
        private val refreshRequested: Boolean,
        private val showLoadingFlag: Boolean
    ) : suspend (TransactionDetailResponse) -> Unit {
        override suspend fun invoke(response: TransactionDetailResponse) {
            val currency = CurrencyType.from(response.currency)
            // requestAt stays null when createdAt or its date conversion is null; Locale.ROOT
            // keeps the digits and separators independent of the device language.
            val requestAt = response.createdAt?.toDate()?.let {
                SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ROOT).format(it)
            }
            val requestValue =
                formatPrice(response.amount, currency)
            val payType = response.payTypeData as? StoredValuePayTypeData
            // Null when the pay type data is not StoredValuePayTypeData or has no payAmount; the
            // Success branch then shows an empty string.
            val showOrPayValue = payType?.payAmount?.let {
                formatPrice(
                    it, currency
                )
            }
            val transactionPayType = PayType.fromString(response.payTypeCode)
            // Fail, Cancel and Success clear and refresh the view model before setting
            // detailState; Pending, PaymentSuccessful and other statuses only touch error state.
            when (TransactionStatus.fromString(response.status)) {
                TransactionStatus.Pending -> {
                    // For other identifier types a pending transaction leaves all state unchanged.
                    if (transactionType == TransactionType.WalletTransactionId) {
                        viewModel.errorState.value = ErrorData(
                            ErrorCode.SystemFatalError,
                            TransactionMessage.StoredValue.Pending.message
                        )
                    }
                }

                TransactionStatus.Fail, TransactionStatus.Cancel -> {
                    viewModel.apply {
                        clearState()
                        refreshState()
                        detailState.value = TransactionDetailState.Failed
                    }
                }

                TransactionStatus.Success -> {
                    viewModel.apply {
                        clearState()
                        refreshState()
                        detailState.value = TransactionDetailState.Success(
                            showOrPayValue ?: "",
                            requestValue,
                            transactionPayType,
                            response.note,
                            requestAt
                        )
                    }
                }

                TransactionStatus.PaymentSuccessful -> {
                    if (transactionType == TransactionType.WalletTransactionId) {
                        // Query the transaction once more after a short delay before reporting an error.
                        if (!refreshRequested) {
                            // The delay suspends this handler for 1.5 s, then the retry runs in
                            // viewModelScope with refreshRequested true. A second
                            // PaymentSuccessful takes the else branch, so there is at most one
                            // retry: first query false, wait 1500 ms, retry true, still
                            // PaymentSuccessful, NotCompleted error.
                            delay(1500)
                            viewModel.viewModelScope.launch {
                                StoredValueTransactionLambda(
                                    viewModel,
                                    transactionType,
                                    transactionId,
                                    showLoadingFlag,
                                    true
                                ).run()
                            }
                        } else {
                            viewModel.errorState.value = ErrorData(
                                ErrorCode.SystemFatalError,
                                TransactionMessage.StoredValue.NotCompleted.message
                            )
                        }
                    }
                }

                else -> {
                    // Covers every status that fromString does not map to one of the cases above.
                    if (transactionType == TransactionType.WalletTransactionId) {
                        viewModel.errorState.value = ErrorData(
                            ErrorCode.SystemFatalError,
                            TransactionMessage.StoredValue.Unknown.message
                        )
                    }
                }
            }
        }
    }

}
