/*
 * Hosts the stored-value screen. onCreate copies the navigation arguments into the grant view
 * model and starts loading in that view model's coroutine scope; onViewCreated sets up the
 * toolbar, a Compose screen driven by the grant view model's item options and screen state, and
 * LiveData observers for the events both view models emit. The activity-scoped display view model
 * is shared with the host activity and carries toolbar style, toolbar alpha, loading and error
 * state. The fragment-scoped grant view model is built from values the display view model
 * supplies. Outcomes go back through the activity's fragment manager under string request keys.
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
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.google.android.exoplayer2.offline.f_2
import com.garravio.sdk.wallet.view.SimpleToolBar
import kotlinx.coroutines.launch
import app.ui.ItemOptions
import app.ui.LoadingObserver
import app.ui.ErrorObserver
import app.ui.ProgressObserver
import app.ui.CloseObserver
import app.ui.ResultObserver
import app.ui.DismissObserver
import app.ui.PayObserver
import app.ui.ShowObserver
import app.ui.ConfirmObserver
import app.ui.GrantObserver
import app.ui.GrantResultObserver
import app.ui.PayRequestListener
import app.ui.StoredValueScreen
import app.ui.ToolbarStyle
import app.ui.ErrorDialog
import app.ui.ResourceColor
import app.ui.ResourceDrawable
import app.ui.ResourceId
import app.ui.ResourceLayout
import app.ui.ResourceString
import app.ui.ViewModelFactory

class StoredValueFragment : Fragment() {

    private val displayViewModel: DisplayViewModel by activityViewModels()
    /**
     * Created lazily on first access, so the factory reads storedValueId and user from the display
     * view model at that moment, not at fragment construction.
     */
    private val grantViewModel: GrantViewModel by viewModels {
        ViewModelFactory(requireContext(), displayViewModel.storedValueId(), displayViewModel.user())
    }

    /**
     * The negative button posts a failed "stored.value.request" result before pressing back, so
     * the listener for that key receives the failure before this fragment leaves.
     */
    fun showErrorDialog(desc: String) {
        with(ErrorDialogParams()) {
            this.desc = desc
            this.positiveListener = {
                grantViewModel.reset()
                grantViewModel.retry()
            }
            this.negativeListener = {
                val fragment = this@StoredValueFragment
                fragment.requireActivity().supportFragmentManager.setFragmentResult(
                    "stored.value.request", bundleOf("stored.value.is.success" to false)
                )
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            this.positiveText = this@StoredValueFragment.getString(ResourceString.stored_value_restart)
            this.negativeText = this@StoredValueFragment.getString(ResourceString.dialog_return)
            // Shown on the activity's fragment manager under the tag "wallet.error", not on this
            // fragment's child manager.
            ErrorDialog.show(this, this@StoredValueFragment.requireActivity().supportFragmentManager, "wallet.error")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        // When there are no arguments, none of the grant view model's fields are touched.
        grantViewModel.also { viewModel ->
            bundle?.let {
                it.getString("stored.value.grant")?.let { handle ->
                    viewModel.grant = handle
                }
                val id = it.getString("stored.value.stored.value.id")
                val type = it.getString("stored.value.stored.value.id.type")
                val uuid = it.getString("stored.value.stored.value.method.uuid")
                // Assigned even when the key is missing, so a null replaces any earlier id; the
                // grant handle above, by contrast, is only overwritten when present.
                viewModel.storedValueId = id
                // The id type is matched by enum name, ignoring case; an unknown type keeps the current one
                StoredValueIdType.values()
                    .firstOrNull { idType -> idType.name.equals(type, ignoreCase = true) }
                    ?.let { idType -> viewModel.storedValueIdType = idType }
                // Like the id, a missing uuid is written as null.
                viewModel.methodUuid = uuid
            }
        }
        // Defaults to false both when the arguments are null and when the key is absent.
        val isOnline = bundle?.getBoolean("stored.value.is.online.page") ?: false
        // Set before the load starts and before any observer exists; LiveData hands the latest
        // value to the progress observer when it attaches in onViewCreated, so the bar starts out
        // visible.
        grantViewModel.isLoading.value = true
        // Runs in the view model's scope, so the load outlives view recreation and is cancelled
        // only when the grant view model is cleared.
        grantViewModel.viewModelScope.launch {
            loadStoredValue(isOnline, grantViewModel)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(ResourceLayout.fragment_stored_value, container, false)
    }

    override fun onStart() {
        super.onStart()
        // A null isConfirmed counts as not confirmed, giving -1.
        if (grantViewModel.isConfirmed.value == true) {
            displayViewModel.toolbarAlpha.value = 1f
        } else {
            displayViewModel.toolbarAlpha.value = -1f
        }
    }

    override fun onStop() {
        super.onStop()
        // Always reset when the fragment stops, so the shared toolbar does not keep this screen's
        // alpha after it is hidden.
        displayViewModel.toolbarAlpha.value = -1f
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar: SimpleToolBar = view.findViewById(ResourceId.stored_value_toolbar)
        val composeView = view.findViewById<ComposeView>(ResourceId.stored_value_compose)
        val progress = view.findViewById<ProgressBar>(ResourceId.stored_value_progressbar)

        displayViewModel.toolbarStyle.value = ToolbarStyle(ContextCompat.getColor(requireContext(), ResourceColor.black_800), false)
        val color = ContextCompat.getColor(requireContext(), ResourceColor.black_100)
        toolbar.setLeftButton(ResourceDrawable.icon_common_back, color) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        toolbar.setTitleColor(color)
        toolbar.setTitle(getString(ResourceString.stored_value_action))
        // Disposes the composition with the fragment's view tree, not with the window, so it
        // follows view recreation.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // ItemOptions(0) is used until the first value arrives; screenState has no initial
            // value and reaches StoredValueScreen as null until it is set.
            val options = grantViewModel.itemOptions.observeAsState(ItemOptions(0)).value
            val request = grantViewModel.screenState.observeAsState().value
            StoredValueScreen(options, request)
        }

        // Every observer is bound to viewLifecycleOwner, so observers are removed when the view is
        // destroyed and attached again when it is recreated.
        displayViewModel.loadingState.observe(viewLifecycleOwner, FunctionObserver(LoadingObserver(this, toolbar, progress)))
        displayViewModel.errorState.observe(viewLifecycleOwner, FunctionObserver(ErrorObserver(this)))
        grantViewModel.isLoading.observe(viewLifecycleOwner, FunctionObserver(ProgressObserver(progress)))
        grantViewModel.closeEvent.observe(viewLifecycleOwner, FunctionObserver(CloseObserver(this)))
        grantViewModel.resultEvent.observe(viewLifecycleOwner, FunctionObserver(ResultObserver(this)))
        grantViewModel.dismissEvent.observe(viewLifecycleOwner, FunctionObserver(DismissObserver(this)))

        grantViewModel.payEvent.observe(viewLifecycleOwner, FunctionObserver(PayObserver(this)))
        grantViewModel.clearEvent.observe(viewLifecycleOwner, FunctionObserver(ClearObserver(this)))
        grantViewModel.showEvent.observe(viewLifecycleOwner, FunctionObserver(ShowObserver(this)))
        grantViewModel.isConfirmed.observe(viewLifecycleOwner, FunctionObserver(ConfirmObserver(this)))

        StoredValueBinding.bindGrant(this, grantViewModel, GrantObserver(displayViewModel))
        StoredValueBinding.bindGrantResult(this, GrantResultObserver(this))

        // Both listeners live on the activity's fragment manager and last only for this view's
        // lifecycle; registering a key again replaces the earlier listener for it.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "get.grant.request", viewLifecycleOwner, f_2(this)
        )
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "pay.request", viewLifecycleOwner, PayRequestListener(this)
        )
    }
}
