/*
 * The stored-value (top-up) state: the view model that holds the grant, the offline pay state and
 * the transaction detail, and the transaction's statuses, messages, currencies and formats.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.ItemOptions
import app.ui.OfflineState
import kotlinx.coroutines.launch
import app.ui.ErrorData
import app.util.ContextHelper
import com.garravio.sdk.wallet.data.paytype.PayType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The wallet page config: the wallet's id, once loaded its passcode status, and the server's base URL. */
data class WalletConfig(val id: String, val status: WalletStatus? = null, val baseUrl: String = "")

data class WalletStatus(val attemptsLeft: Int)

/**
 * State of the offline pay page; its helpers obtain it per fragment through
 * ViewModelProvider(fragment).
 */
class StoredValueViewModel(
    store: WalletStore,
    val userId: String,
    val user: User,
    val helper: ContextHelper,
) : ViewModel() {
    val repository: WalletRepository = store.repository
    /**
     * The wallet id starts as the user's id; loadMethods and proceedPayment send walletConfig.id.
     */
    var walletConfig: WalletConfig = WalletConfig(user.userId)
    /**
     * proceedPayment does nothing until this is set.
     */
    var grant: String? = null
    val showGrantRequest = MutableLiveData<Boolean>()
    val grantCheck = MutableLiveData<Boolean>()
    val getGrantResult = MutableLiveData<String?>()
    val isLoading = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<Boolean>()
    val errorState = MutableLiveData<ErrorData<Nothing>?>()
    val errorText = MutableLiveData<String>()
    val detailState = MutableLiveData<TransactionDetailState?>()
    val selectedIndex = MutableLiveData<ItemOptions>()
    val offlineState = MutableLiveData<OfflineState?>()
    val valueState = MutableLiveData<List<PaymentMethod>>()
    val codeImage = MutableLiveData<String?>()
    val availableValue = MutableLiveData<String>()
    val holdingValue = MutableLiveData<String>()
    val showResetAndRedirect = MutableLiveData<Boolean>()
    val depositUUID = MutableLiveData<String?>()
    val paymentUrl = MutableLiveData<String?>()
    val passcodeShown = MutableLiveData<Boolean>()

    /** Loads the pay methods, the values and whether the wallet is restricted. */
    suspend fun loadMethods() {
        // errorLiveData is true while the fetch runs and false after any outcome; refreshState
        // also clears it.
        errorLiveData.value = true
        when (val result = repository.fetchOffline(userId, walletConfig.id)) {
            is WalletApiResult.Success -> with(result.data) {
                val currency = CurrencyType.from(currency)
                offlineState.value = OfflineState(methods)
                valueState.value = methods
                this@StoredValueViewModel.availableValue.value = formatPrice(availableValue, currency)
                // A holding value of zero or below shows as empty text rather than a formatted
                // zero.
                this@StoredValueViewModel.holdingValue.value = if (holdingValue > 0) formatPrice(holdingValue, currency) else ""
                // Null when no method has the StoredValue pay type; PageActionClick then passes
                // null to StoredValueReference.
                depositUUID.value = methods.firstOrNull { it.payType == PayType.StoredValue.name }?.uuid
                showResetAndRedirect.value = restricted
                // A successful load clears any earlier error text.
                errorText.value = ""
            }
            is WalletApiResult.Error -> errorText.value = result.response.error.message
            is WalletApiResult.Failure -> errorText.value = result.exception.message ?: ""
        }
        errorLiveData.value = false
    }

    fun load() {
        viewModelScope.launch { loadMethods() }
    }

    /** Pays with the granted method: the pay code shows, or a payment page opens. */
    fun proceedPayment() {
        // Needs a grant and a loaded method at the selected index, using 0 when nothing is
        // selected; otherwise it returns with nothing sent. If the response has a paymentUrl,
        // bindStoredValueEvents opens the web payment. Without one, the tradeId goes to codeImage.
        val grant = grant ?: return
        val method = offlineState.value?.methods?.getOrNull(selectedIndex.value?.value ?: 0) ?: return
        viewModelScope.launch {
            when (val result = repository.pay(userId, walletConfig.id, grant, method.uuid)) {
                is WalletApiResult.Success -> result.data.paymentUrl?.let { paymentUrl.value = it } ?: run { codeImage.value = result.data.tradeId }
                is WalletApiResult.Error -> errorText.value = result.response.error.message
                is WalletApiResult.Failure -> errorText.value = result.exception.message ?: ""
            }
        }
    }

    /**
     * Both observers in bindStoredValueEvents accept null. detailState's observer does nothing,
     * and errorState's observer sets errorText to empty.
     */
    fun clearState() {
        errorState.value = null
        detailState.value = null
    }

    fun refreshState() {
        isLoading.value = false
        errorLiveData.value = false
    }

    fun onNavigatedToPasscode() {
        passcodeShown.value = true
    }
}

enum class TransactionStatus {
    Pending,
    Fail,
    Cancel,
    Success,
    PaymentSuccessful;

    companion object {
        /**
         * Names are matched ignoring case, and a null or unmatched value gives null. Example:
         * "success" gives Success, while "PAYMENT_SUCCESSFUL" gives null because no name contains
         * an underscore.
         */
        fun fromString(value: String?): TransactionStatus? = values().firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}

object TransactionMessage {
    object StoredValue {
        object Pending {
            const val message = "The top-up is still being processed."
        }

        object NotCompleted {
            const val message = "The top-up has not been completed."
        }

        object Unknown {
            const val message = "The top-up status is unknown."
        }
    }
}

/**
 * bindStoredValueEvents shows the success result for Success after a refresh, and the fail result
 * for Failed.
 */
sealed class TransactionDetailState {
    object Failed : TransactionDetailState()

    data class Success(
        val showOrPayValue: String,
        val requestValue: String,
        val payType: PayType?,
        val note: String?,
        val requestAt: String?,
    ) : TransactionDetailState()
}

/**
 * formatPrice puts the symbol directly in front of the grouped number, with no space.
 */
enum class CurrencyType(val symbol: String) {
    TWD("NT$"),
    HKD("HK$"),
    MYR("RM"),
    USD("US$");

    companion object {
        /** An unknown code gives TWD, the shop's own currency. */
        fun from(code: String?): CurrencyType = values().firstOrNull { it.name.equals(code, ignoreCase = true) } ?: TWD
    }
}

/** The amount with its currency symbol and thousands separators, as NT$1,500. */
fun formatPrice(amount: Long, currency: CurrencyType): String =
    currency.symbol + String.format(Locale.ROOT, "%,d", amount)

/** Reads an ISO-8601 UTC time such as 2026-12-18T10:30:00Z; null when it doesn't parse. */
fun String.toDate(): Date? = runCatching {
    // A new SimpleDateFormat is built on each call, set to UTC because the pattern treats Z as a
    // literal rather than parsing a zone. A fractional second or an offset such as +08:00 fails to
    // parse, and runCatching turns that ParseException into null.
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(this)
}.getOrNull()
