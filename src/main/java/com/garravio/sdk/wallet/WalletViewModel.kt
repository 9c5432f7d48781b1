/*
 * Turns a WalletResult into LiveData updates and caller callbacks. handleResult picks the branch
 * for the result's case, publishes success messages and error events on the two LiveData fields
 * for observers, and then calls onFinished after whichever branch ran. onFinished waits for the
 * suspending onSuccess to complete. All LiveData writes set value, so calls must run on the main
 * thread.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.Event
import app.ui.Payload
import app.ui.WalletItem

open class WalletViewModel : ViewModel() {
    // Error events raised by failed operations
    val result = MutableLiveData<Event<ErrorInfo>>()

    // Operation error messages
    val errorMessage = MutableLiveData<String>()

    suspend fun <T : WalletItem> handleResult(
            result: WalletResult<T>,
            onLoaded: ((Event<Payload>) -> Unit) = {},
            onFailed: ((Event<Exception>) -> Unit) = {},
            onError: (() -> Unit) = {},
            onFinished: (() -> Unit) = {},
            onSuccess: (suspend (T) -> Unit)) {

        when (result) {
            is WalletResult.Success -> {
                // Operation succeeded
                result.data.message?.let {
                    // A success can still carry a message, which is published before onSuccess
                    // runs. A null message leaves the previous value untouched.
                    this.errorMessage.value = it
                }
                onSuccess(result.data)
            }
            is WalletResult.Loaded -> {
                // Callback when data is loaded
                onLoaded(result.event)
            }
            is WalletResult.Failure -> {
                // Callback if data loading fails
                onFailed(result.event)
            }
            is WalletResult.Error -> {
                // Callback on failure
                this.result.value = result.event
                // The property needs the this qualifier because the parameter named result shadows
                // it. Observers of the error event are notified before onError runs.
                onError()
            }
        }

        // Callback when the operation is complete
        onFinished()
    }
}
