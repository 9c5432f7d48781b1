/*
 * The duplicate-login check of the wallet: whether signing in here again needs an SMS verification
 * (its intent id and the masked phone as param), asked once when the dialog opens.
 */
package core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.ErrorData
import com.garravio.sdk.wallet.LoginStateResponse
import com.garravio.sdk.wallet.WalletApiResult
import com.garravio.sdk.wallet.WalletRepository
import kotlinx.coroutines.launch

/**
 * Binds one config id, so the view model asks for the login state without knowing which config it
 * belongs to.
 */
class LoginRepository(private val walletRepository: WalletRepository, private val configId: String) {
    suspend fun loginState() = walletRepository.fetchLoginState(configId)
}

class VerifySmsViewModel(private val repository: LoginRepository) : ViewModel() {
    val loading = MutableLiveData<Boolean>()
    /**
     * Set only when the answer carries an intent id, so observers react only when a verification
     * is needed.
     */
    val navigation = MutableLiveData<LoginStateResponse?>()
    /**
     * Carries the server's error code and message; for a call that got no answer the code is null.
     */
    val dismiss = MutableLiveData<ErrorData<*>?>()
    val token = MutableLiveData<String?>()

    /**
     * Runs once per view model instance, so the check starts as soon as the view model is made.
     */
    init {
        loading.value = true
        viewModelScope.launch {
            when (val result = repository.loginState()) {
                is WalletApiResult.Success -> {
                    // The token is written only when the answer has one; a null token leaves the
                    // earlier value.
                    result.data.token?.let { this@VerifySmsViewModel.token.value = it }
                    if (result.data.intentId != null) navigation.value = result.data
                }
                is WalletApiResult.Error -> dismiss.value = ErrorData<Nothing>(result.response.error.code, result.response.error.message)
                is WalletApiResult.Failure -> dismiss.value = ErrorData<Nothing>(null, result.exception.message)
            }
            // Runs after whichever branch matched, so loading ends on success, error and failure
            // alike.
            loading.value = false
        }
    }
}
