/*
 * The stored-value (top-up) page's parts: its Compose screen (the balance, the amounts and the top-up
 * action), the observers of its view models, its error dialog and the listener of its payment.
 */
package app.ui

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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentResultListener
import com.garravio.sdk.wallet.DisplayViewModel
import com.garravio.sdk.wallet.DualButtonDialogFragment
import com.garravio.sdk.wallet.ErrorDialogParams
import com.garravio.sdk.wallet.StoredValueFragment
import com.garravio.sdk.wallet.WebPaymentFragment
import com.garravio.sdk.wallet.view.SimpleToolBar

/** The top-up screen: the balance, the amounts to choose from, and the top-up action. */
data class StoredValueScreenState(
    val balance: String,
    val amounts: List<String>,
    val onSelect: (Int) -> Unit,
    val onPay: () -> Unit,
)

@Composable
fun StoredValueScreen(options: ItemOptions, state: StoredValueScreenState?) {
    state ?: return
    Column(Modifier.fillMaxSize().background(Color.White).padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(state.balance, Modifier.padding(16.dp), fontSize = 28.sp)
        state.amounts.forEachIndexed { index, amount ->
            Row(Modifier.fillMaxWidth().clickable { state.onSelect(index) }, verticalAlignment = Alignment.CenterVertically) {
                RadioButton(selected = index == options.value, onClick = { state.onSelect(index) })
                Text(amount)
            }
        }
        Button(onClick = state.onPay, Modifier.fillMaxWidth().padding(top = 16.dp)) { Text("Top up") }
    }
}

object ErrorDialog {
    fun show(params: ErrorDialogParams, manager: FragmentManager, tag: String) = DualButtonDialogFragment().apply {
        description = params.desc
        positiveText = params.positiveText
        negativeText = params.negativeText
        positiveCallback = params.positiveListener
        negativeCallback = params.negativeListener
    }.show(manager, tag)
}

private fun Fragment.visible(view: View, shown: Boolean) {
    view.visibility = if (shown) View.VISIBLE else View.GONE
}

/** The activity's loading hides the toolbar's actions and shows the progress. */
class LoadingObserver(val fragment: Fragment, val toolBar: SimpleToolBar, val progressBar: ProgressBar) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        toolBar.isEnabled = !loading
        fragment.visible(progressBar, loading)
    }
}

class ErrorObserver(val fragment: StoredValueFragment) : (String?) -> Unit {
    override fun invoke(error: String?) {
        error?.let { fragment.showErrorDialog(it) }
    }
}

class ProgressObserver(val progressBar: ProgressBar) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
    }
}

class CloseObserver(val fragment: Fragment) : (Boolean) -> Unit {
    override fun invoke(close: Boolean) {
        if (close) fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}

/** The top-up's outcome goes back under "stored.value.request", and the page closes. */
class ResultObserver(val fragment: Fragment) : (Boolean?) -> Unit {
    override fun invoke(success: Boolean?) {
        success ?: return
        fragment.requireActivity().supportFragmentManager.setFragmentResult("stored.value.request", bundleOf("stored.value.is.success" to success))
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}

class DismissObserver(val fragment: Fragment) : (Boolean) -> Unit {
    override fun invoke(dismiss: Boolean) {
        if (dismiss) fragment.requireActivity().supportFragmentManager.popBackStack()
    }
}

/** The top-up's payment page opens on the web payment page. */
class PayObserver(val fragment: Fragment) : (String?) -> Unit {
    override fun invoke(paymentUrl: String?) {
        paymentUrl ?: return
        Navigator2.navigate(fragment.requireActivity(), WebPaymentFragment(), bundleOf("param3" to paymentUrl))
    }
}

class ShowObserver(val fragment: Fragment) : (String?) -> Unit {
    override fun invoke(message: String?) {
        message?.let { Navigator2.showMessage(fragment.requireActivity(), it) }
    }
}

/** A confirmed top-up shows the shared toolbar. */
class ConfirmObserver(val fragment: Fragment) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        androidx.lifecycle.ViewModelProvider(fragment.requireActivity())[DisplayViewModel::class.java].toolbarAlpha.value = if (confirmed) 1f else -1f
    }
}

/** The page's load error becomes the activity's error state. */
class GrantObserver(val viewModel: DisplayViewModel) : (String?) -> Unit {
    override fun invoke(error: String?) {
        viewModel.errorState.value = error
    }
}

/** The web payment's result: an error or an interrupt fails the top-up, a finished payment succeeds. */
class PayRequestListener(val fragment: Fragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: android.os.Bundle) {
        val success = !result.getBoolean("pay.interrupt") && result.getString("pay.err") == null
        (fragment as? StoredValueFragment)?.let {
            androidx.lifecycle.ViewModelProvider(it)[com.garravio.sdk.wallet.GrantViewModel::class.java].resultEvent.value = success
        }
    }
}
