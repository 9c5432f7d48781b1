/*
 * Setting the wallet passcode: ItemList takes the digits of the Compose pad, asks for the passcode
 * twice, sends it to the server through PasscodeRepository and hands on the new session token,
 * the biometric offer or the failed result.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.User
import com.garravio.sdk.wallet.WalletApiResult
import com.garravio.sdk.wallet.WalletConfig
import com.garravio.sdk.wallet.WalletRepository
import kotlinx.coroutines.launch

/**
 * Bounds digit entry in `ItemList.add` and sets how many dots `Content` draws, so changing it
 * changes both.
 */
const val PASSCODE_LENGTH = 6

/**
 * Shown as the pad's title. It is `Setting` for the first entry, `Confirm` after a full first
 * entry, and `Mismatch` after a differing second entry; the next full entry then counts as a new
 * first entry.
 */
enum class PasscodeStep {
    Setting,
    Confirm,
    Mismatch
}

/**
 * Builds its own `WalletRepository` from `walletConfig.baseUrl`; `setPasscode` sends the session
 * token, `walletConfig.id` and the passcode.
 */
class PasscodeRepository(val walletConfig: WalletConfig, val token: String, val user: User) {
    private val repository = WalletRepository(walletConfig.baseUrl)

    suspend fun setPasscode(passcode: String) = repository.setPasscode(token, walletConfig.id, passcode)
}

/**
 * Holds the entry in progress in `digits` and the completed first entry in `firstEntry`, and
 * publishes everything the screen needs through LiveData.
 */
class ItemList(private val repository: PasscodeRepository) : ViewModel() {
    val colors = MutableLiveData(ThemeColors("#FFFFFF", "#1A1A1A"))
    val title = MutableLiveData(PasscodeStep.Setting)
    val passcodeLength = MutableLiveData(0)
    /**
     * Besides showing the progress, a true value makes `add` ignore digits while the request runs.
     */
    val progressVisible = MutableLiveData(false)
    val token = MutableLiveData<String?>()
    /**
     * Set only when setting the passcode fails; its payload is always `Close`.
     */
    val walletResult = MutableLiveData<ErrorData<WalletResultType>?>()
    /**
     * Receives the same new token as `token` on success, so observers of either one react.
     */
    val biometricPrompt = MutableLiveData<String?>()
    private val digits = StringBuilder()
    private var firstEntry: String? = null

    fun add(digit: Int) {
        // Extra digits are dropped once six are entered or while a request is in flight.
        if (digits.length >= PASSCODE_LENGTH || progressVisible.value == true) return
        digits.append(digit)
        passcodeLength.value = digits.length
        // The sixth digit completes the entry at once. For example, after 1-2-3-4-5, `add(6)`
        // passes `123456` to `complete`.
        if (digits.length == PASSCODE_LENGTH) complete(digits.toString())
    }

    fun removeLast() {
        // On an empty buffer nothing is removed, but the length 0 is still published.
        if (digits.isNotEmpty()) digits.setLength(digits.length - 1)
        passcodeLength.value = digits.length
    }

    /** The first entry is asked again; a second entry that differs starts over. */
    private fun complete(passcode: String) {
        // The buffer is cleared before the branch so that the next entry starts empty in every
        // case.
        digits.setLength(0)
        passcodeLength.value = 0
        val first = firstEntry
        when {
            // For example, `123456` followed by `123456` reaches `submit`, while `123456` followed
            // by `654321` gives `Mismatch` with `firstEntry` cleared.
            first == null -> {
                firstEntry = passcode
                title.value = PasscodeStep.Confirm
            }
            first != passcode -> {
                firstEntry = null
                title.value = PasscodeStep.Mismatch
            }
            else -> submit(passcode)
        }
    }

    private fun submit(passcode: String) {
        // Set before launching so that `add` stays blocked until this is reset after the result.
        progressVisible.value = true
        viewModelScope.launch {
            // Each of the three result kinds sets exactly one outcome.
            when (val result = repository.setPasscode(passcode)) {
                is WalletApiResult.Success -> {
                    // The new session token from the server's response.
                    token.value = result.data.token
                    biometricPrompt.value = result.data.token
                }
                is WalletApiResult.Error -> walletResult.value =
                    ErrorData(result.response.error.code, result.response.error.message, WalletResultType.Close, WalletResultData(message = result.response.error.message))
                is WalletApiResult.Failure -> walletResult.value =
                    ErrorData(null, result.exception.message, WalletResultType.Close, WalletResultData(message = result.exception.message))
            }
            // Reset after whichever branch ran, which unblocks digit entry again.
            progressVisible.value = false
        }
    }
}

/**
 * Ignores `modelClass` and always builds `ItemList` with the given repository.
 */
class ViewModelFactory2(private val repository: PasscodeRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ItemList(repository) as T
}

object ProgressMapper {
    /**
     * Passes the Boolean through unchanged, typed as nullable.
     */
    val visibility: (Boolean) -> Boolean? = { it }
}

object PasscodeScreen {
    /** The passcode pad: the title, one dot per digit (filled as entered), the digits and a delete key. */
    @Composable
    fun Content(title: String, bg: Int, text: Int, passcodeLength: Int, digitAction: (Int) -> Unit, deleteAction: () -> Any?) {
        // `Color(Int)` reads the int as an ARGB color; `bg` is read the same way.
        val textColor = Color(text)
        Column(
            Modifier.fillMaxSize().background(Color(bg)).padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            Text(title, color = textColor, fontSize = 18.sp)
            Row(Modifier.padding(24.dp)) {
                // A dot is solid when its index is below `passcodeLength` and faint otherwise. For
                // example, 2 entered digits show two solid dots and four faint ones.
                repeat(PASSCODE_LENGTH) { index ->
                    Box(Modifier.padding(6.dp).size(14.dp).clip(CircleShape).background(textColor.copy(alpha = if (index < passcodeLength) 1f else 0.2f)))
                }
            }
            // Rows 1-3, 4-5-6 and 7-8-9 form the upper pad.
            listOf(listOf(1, 2, 3), listOf(4, 5, 6), listOf(7, 8, 9)).forEach { row ->
                Row { row.forEach { digit -> Key(digit.toString(), textColor) { digitAction(digit) } } }
            }
            Row {
                // An empty box the size of a key keeps 0 under the middle column.
                Box(Modifier.size(72.dp))
                Key("0", textColor) { digitAction(0) }
                // Whatever `deleteAction` returns is discarded.
                Key("Delete", textColor) { deleteAction() }
            }
        }
    }

    @Composable
    private fun Key(label: String, color: Color, onClick: () -> Unit) {
        Box(Modifier.size(72.dp).clickable(onClick = onClick), contentAlignment = Alignment.Center) {
            // Single-character labels (the digits) get 24sp; longer labels such as `Delete` get
            // 14sp.
            Text(label, color = color, fontSize = if (label.length == 1) 24.sp else 14.sp)
        }
    }
}
