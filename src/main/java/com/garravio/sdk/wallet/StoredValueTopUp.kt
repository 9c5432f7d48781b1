/*
 * Topping up a stored value: the activity's display state, the page's GrantViewModel that loads
 * the amounts for the stored-value method and pays the chosen one with the passcode's grant, and
 * the page's bindings and error dialog parameters.
 */
package com.garravio.sdk.wallet

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.ItemOptions
import app.ui.StatusBarStyle
import app.ui.StoredValueScreenState
import com.garravio.sdk.wallet.data.paytype.PayType
import kotlinx.coroutines.launch

/**
 * check sends the constant's name to fetchTransaction as the type of storedValueId.
 */
enum class StoredValueIdType {
    WalletTransactionId,
    TradeId
}

/**
 * Reads the wallet token and user id from the SavedStateHandle under the wallet extra keys; a
 * missing key gives an empty string.
 */
class DisplayViewModel(application: Application, private val handle: SavedStateHandle) : AndroidViewModel(application) {
    val toolbarAlpha = MutableLiveData<Float>()
    val toolbarStyle = MutableLiveData<StatusBarStyle>()
    val loadingState = MutableLiveData<Boolean>()
    val errorState = MutableLiveData<String?>()

    /** The stored value's session: the wallet's token. */
    fun storedValueId(): String = handle.get<String>(EXTRA_WALLET_TOKEN) ?: ""

    fun user(): User = User(handle.get<String>(EXTRA_WALLET_USER_ID) ?: "")
}

/**
 * grant, storedValueId, storedValueIdType and methodUuid are set from outside. load reads the id
 * fields to choose its path, and pay reads the grant.
 */
class GrantViewModel(store: WalletStore, val accessToken: String, val user: User) : ViewModel() {
    private val repository = store.repository
    var grant: String? = null
    var storedValueId: String? = null
    var storedValueIdType = StoredValueIdType.WalletTransactionId
    var methodUuid: String? = null
    /**
     * Remembered from the last load so that pay and retry reuse it.
     */
    private var online = false
    val isLoading = MutableLiveData<Boolean>()
    val isConfirmed = MutableLiveData<Boolean>()
    val itemOptions = MutableLiveData<ItemOptions>()
    val screenState = MutableLiveData<StoredValueScreenState?>()
    val closeEvent = MutableLiveData<Boolean>()
    /**
     * True for a finished, successful transaction and false for a failed or cancelled one.
     */
    val resultEvent = MutableLiveData<Boolean?>()
    val dismissEvent = MutableLiveData<Boolean>()
    val payEvent = MutableLiveData<String?>()
    val clearEvent = MutableLiveData<Boolean>()
    val showEvent = MutableLiveData<String?>()
    val errorEvent = MutableLiveData<String?>()

    /**
     * Loads the amounts that the stored-value method takes and its balance; opened without a method (TopUp), the
     * wallet's stored-value method (the wallet is named by its user). Given a transaction (Check), its outcome instead.
     */
    suspend fun load(isOnline: Boolean) {
        online = isOnline
        isLoading.value = true
        val id = storedValueId
        // A set transaction id makes the load a status check only; no amounts are loaded on this
        // path.
        if (id != null) {
            check(id)
            isLoading.value = false
            return
        }
        // Without a uuid, it is taken from the offline methods whose payType equals StoredValue's
        // name. A failed fetch or no such method leaves it null, and the options call then gets an
        // empty uuid.
        if (methodUuid == null) {
            val offline = repository.fetchOffline(accessToken, user.userId) as? WalletApiResult.Success
            methodUuid = offline?.data?.methods?.firstOrNull { it.payType == PayType.StoredValue.name }?.uuid
        }
        when (val result = repository.fetchTopUpOptions(accessToken, methodUuid ?: "")) {
            is WalletApiResult.Success -> with(result.data) {
                val currency = CurrencyType.from(currency)
                // The selection resets to the first amount on every successful load.
                itemOptions.value = ItemOptions(0)
                // The screen gets formatted strings, while amounts keeps the raw values for pay,
                // index for index. Example: amounts 500 and 1000 in TWD show as NT$500 and
                // NT$1,000, and choosing index 1 pays 1000.
                screenState.value = StoredValueScreenState(formatPrice(balance, currency), amounts.map { formatPrice(it, currency) }, ::select, ::pay)
                this@GrantViewModel.amounts = amounts
            }
            is WalletApiResult.Error -> errorEvent.value = result.response.error.message
            is WalletApiResult.Failure -> errorEvent.value = result.exception.message
        }
        isLoading.value = false
    }

    private var amounts: List<Long> = emptyList()

    /** A finished transaction's outcome goes back as the result; one still open is told. */
    private suspend fun check(id: String) {
        // storedValueIdType's name tells the server which kind of id is sent.
        when (val result = repository.fetchTransaction(accessToken, user.userId, storedValueIdType.name, id)) {
            is WalletApiResult.Success -> when (TransactionStatus.fromString(result.data.status)) {
                TransactionStatus.Success -> resultEvent.value = true
                // Any other status, including one that matches no name, shows the pending message
                // and sets no result.
                TransactionStatus.Fail, TransactionStatus.Cancel -> resultEvent.value = false
                else -> errorEvent.value = TransactionMessage.StoredValue.Pending.message
            }
            is WalletApiResult.Error -> errorEvent.value = result.response.error.message
            is WalletApiResult.Failure -> errorEvent.value = result.exception.message
        }
    }

    fun select(index: Int) {
        itemOptions.value = ItemOptions(index)
    }

    /** Tops up the chosen amount with the grant; its payment page opens. */
    fun pay() {
        // An index past the end of the list, or an empty list, returns with nothing sent. A
        // missing grant posts "No grant" to showEvent instead of calling the server.
        val amount = amounts.getOrNull(itemOptions.value?.value ?: 0) ?: return
        val grant = grant ?: return showEvent.setValue("No grant")
        isLoading.value = true
        viewModelScope.launch {
            // A null methodUuid is sent as an empty string.
            when (val result = repository.topUp(accessToken, methodUuid ?: "", grant, amount, online)) {
                is WalletApiResult.Success -> payEvent.value = result.data.paymentUrl
                is WalletApiResult.Error -> errorEvent.value = result.response.error.message
                is WalletApiResult.Failure -> errorEvent.value = result.exception.message
            }
            isLoading.value = false
        }
    }

    /**
     * Clears the error and the screen and raises clearEvent. ClearObserver, when it observes
     * clearEvent, dismisses the wallet.error dialog.
     */
    fun reset() {
        errorEvent.value = null
        screenState.value = null
        clearEvent.value = true
    }

    fun retry() {
        // Reloads with the last online flag. Any storedValueId set earlier still turns the reload
        // into a status check.
        viewModelScope.launch { load(online) }
    }
}

internal suspend fun loadStoredValue(isOnline: Boolean, viewModel: GrantViewModel) = viewModel.load(isOnline)

class ErrorDialogParams {
    var desc: String? = null
    var positiveListener: (() -> Unit)? = null
    var negativeListener: (() -> Unit)? = null
    var positiveText: String? = null
    var negativeText: String? = null
}

object StoredValueBinding {
    /**
     * Passes every errorEvent value, null included, to observer while the view lives.
     */
    fun bindGrant(fragment: StoredValueFragment, viewModel: GrantViewModel, observer: (String?) -> Unit) {
        viewModel.errorEvent.observe(fragment.viewLifecycleOwner, observer)
    }

    fun bindGrantResult(fragment: Fragment, observer: (String?) -> Unit) {
        // Listens on the activity's fragment manager under stored.value.grant and hands the
        // bundle's grant entry, possibly null, to observer. The listener is removed when the view
        // is destroyed.
        fragment.requireActivity().supportFragmentManager.setFragmentResultListener("stored.value.grant", fragment.viewLifecycleOwner) { _, bundle ->
            observer(bundle.getString("grant"))
        }
    }
}

/** A cleared page drops its open error dialog. */
class ClearObserver(private val fragment: Fragment) : (Boolean) -> Unit {
    override fun invoke(clear: Boolean) {
        // A true value dismisses the dialog tagged wallet.error, if one is showing; false does
        // nothing.
        if (clear) (fragment.requireActivity().supportFragmentManager.findFragmentByTag("wallet.error") as? androidx.fragment.app.DialogFragment)?.dismiss()
    }
}
