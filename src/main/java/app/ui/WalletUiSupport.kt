/*
 * What the wallet pages share: the status bar style that a page asks for through its view model,
 * the producers that give a page the host activity's view models, and the theme states.
 */
package app.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

/** A status bar (or toolbar) colour and whether its content is drawn light. */
data class StatusBarStyle(val color: Int, val light: Boolean)

typealias ToolbarColorState = StatusBarStyle

typealias ToolbarStyle = StatusBarStyle

object StatusBarColorizer {
    /** Asks the host activity, which observes the LiveData, to colour the status bar. */
    fun colorize(color: Int, light: Boolean, state: MutableLiveData<StatusBarStyle>) {
        state.value = StatusBarStyle(color, light)
    }
}

fun updateStatusBar(color: Int, light: Boolean, state: MutableLiveData<StatusBarStyle>) =
    StatusBarColorizer.colorize(color, light, state)

/** The host activity's view model store, so the page shares the activity's view models. */
class FragmentStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}

/** The host activity's view model factory. */
class FragmentFactoryProducer(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}

typealias FragmentOwnerProducer = FragmentFactoryProducer

data class ThemeColors(val background: String, val text: String)

data class ButtonTheme(val backgroundColor: String, val textColor: String)

data class WalletTheme(val button: ButtonTheme)

data class ButtonStyle(val buttonColor: String, val buttonTextColor: String)

data class WalletState(val style: ButtonStyle, val displayName: String)

data class SettingsState(val colors: ThemeColors, val attempts: Int)

data class ErrorTheme(val colors: ThemeColors)

typealias StyleConfig = ErrorTheme

typealias PositiveCallback = () -> Unit

typealias NegativeCallback = () -> Unit
