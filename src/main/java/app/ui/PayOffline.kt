/*
 * The offline pay page's parts: its Compose content (the pay methods, the pay code, the error and
 * the actions), the observers that turn the page's LiveData into views, and the listeners of the
 * grant and pay results.
 */
package app.ui

import android.util.Log
import android.view.View
import android.widget.ProgressBar
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import com.garravio.sdk.wallet.OptionSelectClick
import com.garravio.sdk.wallet.PageActionClick
import com.garravio.sdk.wallet.GetGrantClick
import com.garravio.sdk.wallet.PayErrorAction
import com.garravio.sdk.wallet.PaymentMethod
import com.garravio.sdk.wallet.RestrictedFragment
import com.garravio.sdk.wallet.StoredValueTransactionLambda
import com.garravio.sdk.wallet.StoredValueViewModel
import com.garravio.sdk.wallet.WalletConfig
import com.garravio.sdk.wallet.WalletStoreFactory
import com.garravio.sdk.wallet.User
import com.garravio.sdk.wallet.WalletViewModel2
import com.garravio.sdk.wallet.view.SimpleToolBar
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import android.content.Context
import app.util.ContextHelper
import kotlinx.coroutines.launch

data class ItemOptions(val value: Int)

/** The offline pay state: the methods to pay with. */
data class OfflineState(val methods: List<PaymentMethod>)

@Composable
fun PayOfflineContent(
    index: ItemOptions,
    offlineState: OfflineState?,
    errorText: String,
    codeImage: String?,
    onSelect: OptionSelectClick,
    onPageAction: PageActionClick,
    onGetGrant: GetGrantClick,
) {
    Column(Modifier.fillMaxSize().background(Color.White).padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        offlineState?.methods?.forEachIndexed { position, method ->
            Row(Modifier.fillMaxWidth().clickable { onSelect(position) }, verticalAlignment = Alignment.CenterVertically) {
                RadioButton(selected = position == index.value, onClick = { onSelect(position) })
                Text(method.payType + " " + method.uuid)
            }
        }
        // The pay code is shown as its digits; the barcode itself is not drawn.
        codeImage?.let { Text(it, Modifier.padding(24.dp), fontSize = 28.sp, fontFamily = FontFamily.Monospace) }
        if (errorText.isNotEmpty()) Text(errorText, Modifier.padding(8.dp), color = Color(0xFFC62828))
        Button(onClick = { onGetGrant() }, Modifier.fillMaxWidth().padding(top = 16.dp)) { Text("Show pay code") }
        Button(onClick = { onPageAction() }, Modifier.fillMaxWidth().padding(top = 8.dp)) { Text("Top up") }
    }
}

/** The wallet's error hides the page (the toolbar stays, to go back) and the progress. */
class NavigatorObserver(val fragment: Fragment, val page: View, val toolBar: SimpleToolBar, val progressBar: ProgressBar) : (Boolean) -> Unit {
    override fun invoke(error: Boolean) {
        val content = page.findViewById<View>(R.id.pay_offline_compose)
        content.visibility = if (error) View.INVISIBLE else View.VISIBLE
        if (error) progressBar.visibility = View.GONE
    }
}

/** The progress shows while the page loads. */
class ErrorIconObserver(val progressBar: ProgressBar) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
    }
}

class DebugKeyObserver(val fragment: Fragment) : (String) -> Unit {
    override fun invoke(errorText: String) {
        if (errorText.isNotEmpty()) Log.w("Wallet", errorText)
    }
}

/** The available value goes into the toolbar's title. */
class ValueStateObserver(val fragment: Fragment) : (String) -> Unit {
    override fun invoke(value: String) {
        fragment.view?.findViewById<SimpleToolBar>(R.id.pay_offline_toolbar)
            ?.setTitle(fragment.getString(R.string.pay_offline_title) + " " + value)
    }
}

/** A value held back from offline use is told to the user. */
class NonOfflineAlertObserver(val fragment: Fragment) : (String) -> Unit {
    override fun invoke(holding: String) {
        if (holding.isNotEmpty()) Navigator2.showMessage(fragment.requireActivity(), holding)
    }
}

/** A restricted wallet (too many wrong passcodes) goes to the restricted page. */
class ResetRedirectObserver(val fragment: Fragment) : (Boolean) -> Unit {
    override fun invoke(restricted: Boolean) {
        if (restricted) Navigator2.navigate(fragment.requireActivity(), RestrictedFragment(), stackAction = NavigationStack.PopStackAndAdd)
    }
}

/** Each deposit id that the wallet tells, null included, enables the toolbar's manage entry. */
class ActiveIndexObserver(val fragment: Fragment) : (String?) -> Unit {
    override fun invoke(depositUuid: String?) {
        fragment.view?.findViewById<SimpleToolBar>(R.id.pay_offline_toolbar)?.rightButton?.isEnabled = true
    }
}

/** A grant that the passcode page returned pays at once. */
class GrantResultObserver(val fragment: Fragment) : (String?) -> Unit {
    override fun invoke(grant: String?) {
        grant ?: return
        val viewModel = ViewModelProvider(fragment)[StoredValueViewModel::class.java]
        viewModel.getGrantResult.value = null
        viewModel.grant = grant
        viewModel.proceedPayment()
    }
}

class AvailableRefreshClickAction(val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        ViewModelProvider(fragment)[StoredValueViewModel::class.java].load()
    }
}

typealias ConnectionCheckClickAction = AvailableRefreshClickAction

/** Reloads the wallet's settings (its attempts left and theme) after a payment. */
class TriggerRefreshAction(val viewModel: WalletViewModel2) : () -> Unit {
    override fun invoke() = viewModel.load()
}

/**
 * The web payment's result: an error ends the wallet with the pay error; a finished payment loads
 * its transaction by id; an interrupted one changes nothing.
 */
class PayRequestResultListener(val fragment: Fragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: android.os.Bundle) {
        if (result.getBoolean("pay.interrupt")) return
        if (result.getString("pay.err") != null) return PayErrorAction(fragment)()
        val id = result.getString("pay.id") ?: return
        val viewModel = ViewModelProvider(fragment)[StoredValueViewModel::class.java]
        fragment.lifecycleScope.launch {
            StoredValueTransactionLambda(viewModel, TransactionType.WalletTransactionId, id, true, false).run()
        }
    }
}

class StoredValueViewModelFactory(context: Context, val token: String, val walletConfig: WalletConfig) : ViewModelProvider.Factory {
    private val store = WalletStoreFactory.create(context)
    private val helper = ContextHelper(context)

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        StoredValueViewModel(store, token, User(walletConfig.id), helper).also { it.walletConfig = walletConfig } as T
}
