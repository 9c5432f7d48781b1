/*
 * Hosts the offline payment screen, combining an activity-scoped view model shared with sibling
 * screens and a fragment-scoped one that holds stored value and grant state. onCreate seeds the
 * grant from the arguments and starts a load. onViewCreated then wires the toolbar, a Compose body
 * fed by the fragment model's LiveData, lifecycle-bound observers and fragment result listeners.
 * onStart and onStop flip a visibility value on the shared model. The grantViewModel factory reads
 * the session token and config from offlineViewModel, so the shared model must be ready when
 * grantViewModel is first touched.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.login.phoneverify.GrantRequestResultListener
import app.ui.ActiveIndexObserver
import app.ui.AvailableRefreshClickAction
import app.ui.ConnectionCheckClickAction
import app.ui.DebugKeyObserver
import app.ui.ErrorIconObserver
import app.ui.GrantResultObserver
import app.ui.ItemOptions
import app.ui.NavigationType
import app.ui.NavigatorObserver
import app.ui.NonOfflineAlertObserver
import app.ui.PayOfflineContent
import app.ui.PayRequestResultListener
import app.ui.R
import app.ui.ResetRedirectObserver
import app.ui.StatusBarStyle
import app.ui.StoredValueViewModelFactory
import app.ui.TriggerRefreshAction
import app.ui.ValueStateObserver
import app.ui.navigateTo
import com.garravio.sdk.wallet.view.SimpleToolBar
import kotlinx.coroutines.launch

internal class WalletFragment : Fragment() {
    private val offlineViewModel: WalletViewModel2 by activityViewModels()

    /**
     * Created lazily on first access. The token and config are read once at that moment and kept
     * for as long as this fragment's ViewModelStore lives.
     */
    internal val grantViewModel: StoredValueViewModel by viewModels {
        StoredValueViewModelFactory(requireContext(), offlineViewModel.getSessionToken(), offlineViewModel.getWalletConfig())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The grant is overwritten only when the argument is present; otherwise it keeps its
        // value, and GrantCheckAction treats null as having no grant.
        arguments?.getString("pay.offline.grant")?.let { grantViewModel.grant = it }
        // Set before the load is launched; the observer added in onViewCreated receives the latest
        // value once the view lifecycle starts.
        grantViewModel.errorLiveData.value = true
        // Runs in viewModelScope, so the load survives view recreation and is cancelled only when
        // grantViewModel is cleared.
        grantViewModel.viewModelScope.launch(block = StoredValueLoadTask(grantViewModel, null))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_pay_offline, container, false)

    override fun onStart() {
        super.onStart()
        // The shared value reads 1f while this page is started and -1f after it stops, so
        // activity-level observers can follow it.
        offlineViewModel.pageVisibility.value = 1f
    }

    override fun onStop() {
        super.onStop()
        offlineViewModel.pageVisibility.value = -1f
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pageLayout: View = view.findViewById(R.id.pay_offline_page)
        val toolBar: SimpleToolBar = view.findViewById(R.id.pay_offline_toolbar)
        val composeView: ComposeView = view.findViewById(R.id.pay_offline_compose)
        val progressBar: ProgressBar = view.findViewById(R.id.pay_offline_progressbar)

        // The status bar style goes through the shared model rather than being applied to the
        // window here.
        offlineViewModel.statusBarColor.setValue(StatusBarStyle(ContextCompat.getColor(requireContext(), R.color.black_800), false))
        val titleColor = ContextCompat.getColor(requireContext(), R.color.black_100)
        toolBar.setLeftButton(R.drawable.icon_common_back, titleColor) {
            // Going through the dispatcher lets registered back callbacks run before the default
            // pop.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        toolBar.setTitleColor(titleColor)
        toolBar.setTitle(getString(R.string.pay_offline_title))
        toolBar.setRightButton(titleColor, getString(R.string.pay_offline_manage_entry)) {
            // AddStack pushes the manage screen on top of this one, so back returns here.
            requireActivity().navigateTo(WalletFragment2(), type = NavigationType.AddStack)
        }

        // The composition is disposed with the view tree's lifecycle, matching view recreation
        // rather than fragment destruction.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // The defaults ItemOptions(0) and "" give the first composition values before the
            // LiveData emits; offlineState and codeImage may be null until then.
            PayOfflineContent(
                grantViewModel.selectedIndex.observeAsState(ItemOptions(0)).value,
                grantViewModel.offlineState.observeAsState().value,
                grantViewModel.errorText.observeAsState("").value,
                grantViewModel.codeImage.observeAsState().value,
                OptionSelectClick(grantViewModel),
                PageActionClick(this),
                GetGrantClick(grantViewModel)
            )
        }

        // Every observer is bound to the view lifecycle owner, so it is removed when the view is
        // destroyed and not duplicated when onViewCreated runs again.
        offlineViewModel.errorLiveData.observe(getViewLifecycleOwner(), ObserverAdapter(NavigatorObserver(this, pageLayout, toolBar, progressBar)))
        grantViewModel.errorLiveData.observe(getViewLifecycleOwner(), ObserverAdapter(ErrorIconObserver(progressBar)))
        grantViewModel.errorText.observe(getViewLifecycleOwner(), ObserverAdapter(DebugKeyObserver(this)))
        grantViewModel.availableValue.observe(getViewLifecycleOwner(), ObserverAdapter(ValueStateObserver(this)))
        grantViewModel.holdingValue.observe(getViewLifecycleOwner(), ObserverAdapter(NonOfflineAlertObserver(this)))
        grantViewModel.showResetAndRedirect.observe(getViewLifecycleOwner(), ObserverAdapter(ResetRedirectObserver(this)))
        grantViewModel.valueState.observe(getViewLifecycleOwner(), ObserverAdapter(CardListStateObserver(this)))
        grantViewModel.depositUUID.observe(getViewLifecycleOwner(), ObserverAdapter(ActiveIndexObserver(this)))
        grantViewModel.getGrantResult.observe(getViewLifecycleOwner(), ObserverAdapter(GrantResultObserver(this)))
        bindStoredValueEvents(this, grantViewModel, TriggerRefreshAction(offlineViewModel))
        bindAvailableRefresh(this, AvailableRefreshClickAction(this))
        bindConnectionCheck(this, ConnectionCheckClickAction(this))

        // Registered on the activity's fragment manager, so results set there under these keys
        // reach this page; they are delivered only while the view lifecycle is started.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "get.grant.request",
            getViewLifecycleOwner(),
            GrantRequestResultListener(this)
        )
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "pay.request",
            getViewLifecycleOwner(),
            PayRequestResultListener(this)
        )
    }
}
