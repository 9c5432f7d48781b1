/*
 * The wallet activity's view models, shared by its pages. The session (token, wallet id, user id)
 * comes from the activity's intent extras through the SavedStateHandle; the wallet's settings
 * (theme colours, the shop's name, the passcode attempts left) are loaded from the server.
 */
package com.garravio.sdk.wallet

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.ui.ButtonStyle
import app.ui.ButtonTheme
import app.ui.ErrorTheme
import app.ui.SettingsState
import app.ui.StatusBarStyle
import app.ui.ThemeColors
import app.ui.WalletState
import app.ui.WalletTheme
import kotlinx.coroutines.launch

/**
 * These are intent extra keys written by WalletEntryViewModel.a. An activity's viewModels() seeds
 * the SavedStateHandle with the intent's extras, so handle.get finds them here.
 */
const val EXTRA_WALLET_TOKEN = "wallet.token"
const val EXTRA_WALLET_ID = "wallet.id"
const val EXTRA_WALLET_USER_ID = "wallet.user.id"

class WalletViewModel2(application: Application, private val handle: SavedStateHandle) : AndroidViewModel(application) {
    val repository = WalletStoreFactory.create(application).repository
    /**
     * config is fixed from the wallet id at construction, while walletConfig is filled only after
     * the settings load succeeds.
     */
    val config = WalletConfig(handle.get<String>(EXTRA_WALLET_ID) ?: "")
    val theme = MutableLiveData<WalletTheme?>()
    val state = MutableLiveData<WalletState?>()
    val settingsState = MutableLiveData<SettingsState>()
    val walletConfig = MutableLiveData<WalletConfig?>()
    val toolbarColor = MutableLiveData<StatusBarStyle>()
    val statusBar = MutableLiveData<StatusBarStyle>()
    val statusBarColor = MutableLiveData<StatusBarStyle>()
    val pageVisibility = MutableLiveData<Float>()
    val errorLiveData = MutableLiveData<Boolean>()
    val duplicatedLogin = MutableLiveData<Boolean>()

    init {
        // Settings start loading at construction, in viewModelScope, so the load is cancelled when
        // the view model is cleared.
        load()
    }

    /** Loads the wallet's settings: its theme, the shop's name and the passcode attempts left. */
    fun load() {
        viewModelScope.launch {
            // The token is read when the load launches, so a token set later by updateToken is
            // used only by the next load().
            when (val result = repository.fetchSettings(sessionId(), config.id)) {
                is WalletApiResult.Success -> with(result.data) {
                    theme.value = WalletTheme(ButtonTheme(buttonColor, buttonTextColor))
                    state.value = WalletState(ButtonStyle(buttonColor, buttonTextColor), displayName)
                    // copy keeps config's id and swaps in the server's attempts left, so 3
                    // attempts gives WalletStatus(3).
                    walletConfig.value = config.copy(status = WalletStatus(attemptsLeft))
                    settingsState.value = SettingsState(ThemeColors(background, text), attemptsLeft)
                }
                is WalletApiResult.Error -> {
                    // Any server error sets errorLiveData. Only the code DuplicatedLogin also sets
                    // duplicatedLogin, which WalletActivity answers with its duplicate-login
                    // dialog.
                    errorLiveData.value = true
                    if (result.response.error.code == "DuplicatedLogin") duplicatedLogin.value = true
                }
                is WalletApiResult.Failure -> errorLiveData.value = true
            }
        }
    }

    fun sessionId(): String = handle.get<String>(EXTRA_WALLET_TOKEN) ?: ""

    fun getSessionToken(): String = sessionId()

    /**
     * Before the settings load, or after it fails, this returns config without a server status.
     */
    fun getWalletConfig(): WalletConfig = walletConfig.value ?: config

    fun currentUser(): User = User(handle.get<String>(EXTRA_WALLET_USER_ID) ?: "")

    fun updateToken(token: String) {
        // The new token is written into the handle, so sessionId() returns it from now on and it
        // is kept with the saved state.
        handle[EXTRA_WALLET_TOKEN] = token
    }
}

data class BiometricConfig(val key: String)

class WalletSettingsViewModel(application: Application, private val handle: SavedStateHandle) : AndroidViewModel(application) {
    val errorTheme = MutableLiveData<ErrorTheme?>()
    val statusBarLight = MutableLiveData<StatusBarStyle>()
    val biometricEnabled = MutableLiveData<Boolean>()

    init {
        // This view model fetches the same settings on its own repository. Only a success sets
        // errorTheme; errors and failures leave it without a value.
        viewModelScope.launch {
            val result = WalletStoreFactory.create(application).repository
                .fetchSettings(handle.get<String>(EXTRA_WALLET_TOKEN) ?: "", handle.get<String>(EXTRA_WALLET_ID) ?: "")
            if (result is WalletApiResult.Success) {
                errorTheme.value = ErrorTheme(ThemeColors(result.data.buttonColor, result.data.buttonTextColor))
            }
        }
    }

    /** The biometric key is kept per user. */
    fun biometricConfig(): BiometricConfig = BiometricConfig("wallet.biometric." + (handle.get<String>(EXTRA_WALLET_USER_ID) ?: ""))
}
