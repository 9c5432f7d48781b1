/*
 * The card management and settings types of the wallet: card list items, their events, the
 * set-default request and response, the settings view model and the amount input.
 */
package app.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garravio.sdk.wallet.User
import com.garravio.sdk.wallet.WalletRepository
import com.garravio.sdk.wallet.WalletStore

data class ListItem(val id: String, val isDefault: Boolean = false, val title: String = "")

enum class CardManageEvent {
    SetDefault
}

data class SetDefaultRequest(
    val repository: WalletRepository,
    val token: String,
    val walletId: String,
    val id: String,
    val payType: String,
    val connectionId: String?,
)

data class SetDefaultResponse(val id: String = "", val isDefault: Boolean = false)

internal class SettingsViewModel(store: WalletStore, val accessToken: String, val user: User) : ViewModel() {
    val repository: WalletRepository = store.repository
    val domainConfig = DomainConfig(store.baseUrl)
    val cardUrl = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<String?>()
}

data class AmountItem(val amount: String)

class AmountInputViewModel : ViewModel() {
    val state = MutableLiveData<AmountItem?>()
    var initialState: AmountItem? = AmountItem(formatAmount(0))

    companion object {
        /** The amount with thousands separators, as 12,500. */
        fun formatAmount(amount: Long): String = String.format(java.util.Locale.ROOT, "%,d", amount)
    }
}

/** The card page's view model that ViewModelFactory builds first. */
internal class CardViewModel(val store: WalletStore, val accessToken: String, val user: User) : ViewModel()
