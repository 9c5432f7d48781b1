/*
 * The offline pay page's actions and bindings: its clicks, the load of the pay methods, the
 * events that open the passcode page or the web payment or end the wallet, and the passcode page
 * that grants a payment.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ui.ItemOptions
import app.ui.NavigationStack
import app.ui.Navigator2
import app.ui.PASSCODE_LENGTH
import app.ui.PasscodeScreen
import app.ui.R
import app.ui.ResourceString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Stores the tapped method index. CardListStateObserver and proceedPayment read the same
 * selectedIndex, and proceedPayment treats a missing value as index 0.
 */
class OptionSelectClick(private val viewModel: StoredValueViewModel) : (Int) -> Unit {
    override fun invoke(index: Int) {
        viewModel.selectedIndex.value = ItemOptions(index)
    }
}

/** Top up: the stored-value method through the passcode page (StoredValueReference). */
class PageActionClick(private val fragment: Fragment) : () -> Unit {
    /**
     * Gets the fragment-scoped StoredValueViewModel, the same instance the page's other helpers
     * get from ViewModelProvider(fragment). It passes on the stored-value method uuid, which stays
     * null until loadMethods has found a StoredValue method.
     */
    override fun invoke() = StoredValueReference(fragment)(
        androidx.lifecycle.ViewModelProvider(fragment)[StoredValueViewModel::class.java].depositUUID.value
    )
}

/** Show the pay code: asks for the grant check, which the page runs (GrantCheckAction). */
class GetGrantClick(private val viewModel: StoredValueViewModel) : () -> Unit {
    override fun invoke() {
        // This only raises the flag. The grantCheck observer in bindStoredValueEvents clears it
        // and runs GrantCheckAction.
        viewModel.grantCheck.value = true
    }
}

/** A selection past the end of a shorter method list falls back to the first method. */
internal class CardListStateObserver(private val fragment: Fragment) : (List<PaymentMethod>) -> Unit {
    override fun invoke(methods: List<PaymentMethod>) {
        val viewModel = androidx.lifecycle.ViewModelProvider(fragment)[StoredValueViewModel::class.java]
        // With no selection the index counts as 0, so it only resets then if the list is empty.
        // Example: index 3 is selected and a reload returns 2 methods; 3 >= 2, so the selection
        // goes back to ItemOptions(0).
        if ((viewModel.selectedIndex.value?.value ?: 0) >= methods.size) viewModel.selectedIndex.value = ItemOptions(0)
    }
}

class StoredValueLoadTask(private val viewModel: StoredValueViewModel, private val unused: Any?) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs loadMethods in the calling coroutine and does not use the scope.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadMethods()
}

/**
 * Ties the view model's flags to navigation for the lifetime of the view. Each flag observer
 * resets its value before acting. That way the action runs once per raise, and LiveData's
 * redelivery of the last value to a new view does not repeat it.
 */
internal fun bindStoredValueEvents(fragment: Fragment, viewModel: StoredValueViewModel, refresh: () -> Unit) {
    val owner = fragment.viewLifecycleOwner
    viewModel.grantCheck.observe(owner) {
        if (it == true) {
            viewModel.grantCheck.value = false
            // The cast needs the fragment to be a WalletFragment; any other fragment throws
            // ClassCastException here.
            GrantCheckAction(fragment as WalletFragment)(fragment.requireActivity())
        }
    }
    viewModel.showGrantRequest.observe(owner) {
        if (it == true) {
            viewModel.showGrantRequest.value = false
            Navigator2.navigate(fragment.requireActivity(), PasscodeFragment())
        }
    }
    viewModel.paymentUrl.observe(owner) { url ->
        url ?: return@observe
        // Cleared before navigating so a recreated view does not open the same payment again. The
        // observer's null check skips the null written here.
        viewModel.paymentUrl.value = null
        Navigator2.navigate(fragment.requireActivity(), WebPaymentFragment(), bundleOf("param3" to url))
    }
    // This observer does not reset detailState. clearState sets it to null, which the null branch
    // ignores.
    viewModel.detailState.observe(owner) { state ->
        when (state) {
            is TransactionDetailState.Success -> {
                // The page is refreshed first, then the success result is shown.
                refresh()
                Navigator2.showResult(fragment.requireActivity(), PayResult.PayResultSuccess)
            }
            TransactionDetailState.Failed -> Navigator2.showResult(fragment.requireActivity(), PayResult.PayResultFail)
            null -> Unit
        }
    }
    // Mirrors the error into errorText; a null error or one without a message gives empty text.
    viewModel.errorState.observe(owner) { error -> viewModel.errorText.value = error?.message ?: "" }
}

internal fun bindAvailableRefresh(fragment: Fragment, action: () -> Unit) {
    // A long press on the toolbar runs the action. Returning true consumes the press, so no click
    // follows it.
    fragment.requireView().findViewById<View>(R.id.pay_offline_toolbar).setOnLongClickListener { action(); true }
}

internal fun bindConnectionCheck(fragment: Fragment, action: () -> Unit) {
    // On every resume of the view, the action runs if the last error's data is an Exception. For
    // example, a failed load is retried when the page comes back into view.
    fragment.viewLifecycleOwner.lifecycle.addObserver(object : androidx.lifecycle.DefaultLifecycleObserver {
        override fun onResume(owner: androidx.lifecycle.LifecycleOwner) {
            val viewModel = androidx.lifecycle.ViewModelProvider(fragment)[StoredValueViewModel::class.java]
            if (viewModel.errorState.value?.data is Exception) action()
        }
    })
}

typealias StoredValueFragment2 = PasscodeFragment

/**
 * The passcode page that grants a payment: six digits go to the server for a grant. With the
 * destination "StoredValue", the top-up page opens with the grant and the destination's bundle;
 * otherwise the grant is the "get.grant.request" result. A wrong passcode tells the attempts left;
 * a restricted wallet opens the restricted page.
 */
class PasscodeFragment : Fragment() {
    /**
     * The digits typed so far. Only its length goes to PasscodeScreen, and it is emptied as soon
     * as a full code is submitted.
     */
    private val digits = mutableStateOf("")
    /**
     * Starts as the enter-passcode prompt; submit replaces it with the error outcome of a failed
     * grant.
     */
    internal val title = mutableStateOf("")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        title.value = getString(R.string.enter_passcode_title)
        return ComposeView(requireContext()).apply {
            setContent {
                // The trailing lambda is the delete key; dropLast on an empty string leaves it
                // empty.
                PasscodeScreen.Content(title.value, android.graphics.Color.WHITE, android.graphics.Color.BLACK, digits.value.length, ::add) {
                    digits.value = digits.value.dropLast(1)
                }
            }
        }
    }

    /**
     * Digits typed after PASSCODE_LENGTH is reached are ignored. The digit that brings the length
     * to PASSCODE_LENGTH submits the code.
     */
    fun add(digit: Int) {
        if (digits.value.length >= PASSCODE_LENGTH) return
        digits.value += digit
        // also hands the full code to submit before the field is emptied, so the pad is already
        // clear while the request runs.
        if (digits.value.length == PASSCODE_LENGTH) submit(digits.value.also { digits.value = "" })
    }

    /**
     * Asks the activity-scoped WalletViewModel2's repository for a grant with this passcode.
     */
    private fun submit(passcode: String) {
        val activity = requireActivity()
        val wallet = androidx.lifecycle.ViewModelProvider(activity)[WalletViewModel2::class.java]
        lifecycleScope.launch {
            when (val result = wallet.repository.grant(wallet.sessionId(), wallet.config.id, passcode)) {
                is WalletApiResult.Success -> granted(result.data.grant)
                is WalletApiResult.Error -> when (val data = result.response.error.errorData) {
                    is PasscodeErrorData -> if (result.response.error.code == "PasscodeRestricted") {
                        // A restricted wallet replaces this page instead of stacking the
                        // restricted page on top of it.
                        Navigator2.navigate(activity, RestrictedFragment(), stackAction = NavigationStack.PopStackAndAdd)
                    } else {
                        // Any other passcode error keeps the user here and shows the attempts left
                        // from the error data in the title.
                        title.value = getString(R.string.passcode_incorrect_title, data.attemptsLeft)
                    }
                    else -> title.value = result.response.error.message
                }
                is WalletApiResult.Failure -> title.value = result.exception.message ?: ""
            }
        }
    }

    /**
     * If the destination is StoredValue, the top-up page replaces this one. Otherwise the grant is
     * posted as a fragment result under get.grant.request and this page is popped.
     */
    private fun granted(grant: String) {
        val activity = requireActivity()
        val arguments = arguments
        if (arguments?.getString("passcode.destination") == "StoredValue") {
            // Bundle(...) copies the destination bundle, so adding the grant leaves this page's
            // arguments unchanged. A missing bundle starts from an empty one.
            val bundle = Bundle(arguments.getBundle("passcode.destination.bundle") ?: Bundle())
            bundle.putString("stored.value.grant", grant)
            Navigator2.navigate(activity, StoredValueFragment(), bundle, NavigationStack.PopStackAndAdd)
        } else {
            // The result is set before the pop, on the activity's fragment manager, where a
            // listener registered under that key receives it.
            activity.supportFragmentManager.setFragmentResult("get.grant.request", bundleOf("grant" to grant))
            activity.supportFragmentManager.popBackStack()
        }
    }
}

/** The wallet's manage page: its credit cards, the default marked; a tap makes a card the default. */
class WalletFragment2 : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val wallet = androidx.lifecycle.ViewModelProvider(requireActivity())[WalletViewModel2::class.java]
        // DefaultLambdas is constructed directly, not through a ViewModelProvider. Each new view
        // therefore gets a fresh instance and loads the cards again.
        val cards = DefaultLambdas(wallet.repository, wallet.sessionId(), WalletInfo(wallet.config.id))
        val list = android.widget.LinearLayout(requireContext()).apply { orientation = android.widget.LinearLayout.VERTICAL }
        cards.cardList.observe(viewLifecycleOwner) { items ->
            list.removeAllViews()
            items.forEach { item ->
                list.addView(android.widget.TextView(requireContext()).apply {
                    // The default card is marked with a trailing check mark.
                    text = if (item.isDefault) item.title + " ✓" else item.title
                    setPadding(48, 36, 48, 36)
                    // Each tap goes through setDefault, which drops taps while a request is
                    // running.
                    setOnClickListener { cards.setDefault(item) }
                })
            }
        }
        // Loading starts only after the observer is attached, so the first list is drawn as it
        // arrives.
        cards.loadCards()
        return list
    }
}
