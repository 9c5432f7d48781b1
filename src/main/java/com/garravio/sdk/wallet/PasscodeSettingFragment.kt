/*
 * Runs the passcode-setting screen. The fragment inflates a view layout with the toolbar, page and
 * progress layer, and hosts a Compose digit pad inside it. WalletViewModel2 supplies the session
 * id, user, theme colors, wallet config and toolbar color state. The fragment-scoped ItemList is
 * built from a PasscodeRepository seeded with those values, and it drives the title, entered
 * length, progress, token refresh, wallet results and the biometric offer. Theme colors travel
 * from settingsState into ItemList.colors, which the Compose content reads on each change.
 */
package com.garravio.sdk.wallet

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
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
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import app.ui.FragmentFactoryProducer
import app.ui.FragmentStoreProducer
import app.ui.ItemList
import app.ui.Navigator2
import app.ui.NavigationStack
import app.ui.PasscodeRepository
import app.ui.PasscodeScreen
import app.ui.ProgressMapper
import app.ui.ResourceColor
import app.ui.ResourceDrawable
import app.ui.ResourceId
import app.ui.ResourceLayout
import app.ui.ResourceString
import app.ui.StatusBarColorizer
import app.ui.ViewModelFactory2
import com.garravio.sdk.wallet.view.SimpleToolBar

class PasscodeSettingFragment : Fragment() {

    /**
     * The delegate resolves lazily from store and factory producers built on this fragment, and
     * viewModel's factory reads its session id and user on first use.
     */
    val passcodeViewModel: WalletViewModel2 by createViewModelLazy(
        WalletViewModel2::class,
        FragmentStoreProducer(this),
        factoryProducer = FragmentFactoryProducer(this),
    )

    /**
     * The factory runs only when no ItemList exists yet in this fragment's store, so the
     * repository captures the session id and user present at that moment.
     */
    private val viewModel: ItemList by viewModels(
        ownerProducer = { this },
        factoryProducer = {
            val walletConfig = BackPressHandler.walletConfigOf(requireContext())
            val token = passcodeViewModel.sessionId()
            val user = passcodeViewModel.currentUser()
            ViewModelFactory2(
                PasscodeRepository(
                    walletConfig = walletConfig,
                    token = token,
                    user = user,
                ),
            )
        },
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val layoutId = ResourceLayout.fragment_pass_code
        val root = inflater.inflate(layoutId, container, false)
        val pageLayout = root.findViewById<View>(ResourceId.pass_code_page)
        val toolbar = root.findViewById<SimpleToolBar>(ResourceId.pass_code_toolbar)
        val compose = root.findViewById<ComposeView>(ResourceId.passcode_compose)
        val progressBar = root.findViewById<ProgressBar>(ResourceId.pass_code_progressbar)
        val progressBarLayer =
            root.findViewById<View>(ResourceId.passcode_progressbar_layer)
        val toolbarColor =
            ContextCompat.getColor(requireContext(), ResourceColor.black_800)
        val vm = passcodeViewModel
        // The status bar starts with a dark default, and the settingsState observer below repaints
        // it with the theme background.
        StatusBarColorizer.colorize(toolbarColor, false, vm.toolbarColor)
        toolbar.setNavigation(
            ResourceDrawable.icon_common_close,
            requireContext().getColor(ResourceColor.black_100)
        ) {
            // The close icon goes through the activity's back dispatcher, so any registered back
            // callbacks handle it rather than a direct pop.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // The composition is released when the view tree's lifecycle is destroyed, so it does not
        // outlive the fragment's view.
        compose.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        compose.setContent {
            // This recomposes whenever ItemList.colors changes, which the settingsState observer
            // triggers by copying the theme colors in.
            val colors = viewModel.colors.observeAsState()
            val bg = Color.parseColor(colors.value?.background)
            val text = Color.parseColor(colors.value?.text)
            val vm = viewModel
            // Until the mapped title emits, the default setting title string is shown.
            val title = vm.title.map(TitleMapper(this@PasscodeSettingFragment))
                .observeAsState(requireContext().getString(ResourceString.setting_your_passcode_title))
            // The pad renders with length 0 until ItemList emits a passcode length.
            val passcodeLength = viewModel.passcodeLength.observeAsState(0)
            // Digit and delete presses flow back into ItemList through the DigitAction and
            // DeleteAction wrappers.
            PasscodeScreen.Content(
                title = title.value,
                bg = bg,
                text = text,
                passcodeLength = passcodeLength.value,
                digitAction = DigitAction(viewModel),
                deleteAction = DeleteAction(viewModel),
            )
        }
        val vm2 = passcodeViewModel
        // Each settings emission feeds the theme colors to the Compose content and paints the
        // status bar, page, toolbar, icon and spinner with the same background and text colors.
        vm2.settingsState.observe(viewLifecycleOwner) { settingsState ->
            val vm3 = viewModel
            vm3.colors.value = settingsState.colors
            val background = Color.parseColor(settingsState.colors.background)
            StatusBarColorizer.colorize(background, false, passcodeViewModel.toolbarColor)
            val bgDrawable = ColorDrawable(background)
            pageLayout.background = bgDrawable
            // The toolbar gets its own ColorDrawable instance, because one Drawable tracks a
            // single callback view.
            val bgDrawable1 = ColorDrawable(background)
            toolbar.background = bgDrawable1
            val text = Color.parseColor(settingsState.colors.text)
            val textColor = text
            toolbar.setIconColor(textColor)
            progressBar.indeterminateTintList = ColorStateList.valueOf(textColor)
        }
        viewModel.progressVisible.map(
            ProgressMapper.visibility,
        ).observe(viewLifecycleOwner) {
            // The progress layer is visible only while the mapped value is true; GONE also removes
            // it from layout.
            progressBarLayer.visibility = if (it!!) View.VISIBLE else View.GONE
        }
        // A fresh token from ItemList is pushed into WalletViewModel2, and null emissions are
        // ignored.
        viewModel.token.observe(viewLifecycleOwner) {
            if (it != null) {
                passcodeViewModel.updateToken(it)
            }
        }
        viewModel.walletResult.observe(viewLifecycleOwner) {
            if (it != null) {
                val vm = passcodeViewModel
                // The result screen receives the payload and extra, plus the status from the
                // current wallet config, which is null if the config has not loaded.
                Navigator2.showWalletResult(
                    activity = requireActivity(),
                    walletResultType = it.payload,
                    walletResponseError = vm.walletConfig.value?.status,
                    walletResultData = it.extra,
                )
            }
        }
        viewModel.biometricPrompt.observe(viewLifecycleOwner) {
            if (it != null) {
                val activity = requireActivity()
                val vm = passcodeViewModel
                // Availability is checked for the current user's id, so the dialog appears only
                // when this user can use biometrics.
                val biometricState = BiometricSupport.check(activity, vm.currentUser().userId)
                // Offer biometric unlock only when the device supports it
                if (biometricState.isAvailable()) {
                    // The yes button carries the emitted token in RouteDestination, and the no
                    // button uses MemberBindCardFragmentConfig.
                    BiometricDialog().setDescription(
                        getString(ResourceString.dialog_activate_biometrics_title)
                    ).setPositiveButton(
                        getString(ResourceString.dialog_yes),
                        RouteDestination(
                            fragment = this,
                            token = it,
                        ),
                    ).setNegativeButton(
                        getString(ResourceString.dialog_no),
                        MemberBindCardFragmentConfig(
                            fragment = this,
                        ),
                    ).show(requireActivity())
                } else {
                    // Without biometrics the dialog is skipped and the flow moves on at once.
                    popStackAndNavigate()
                }
            }
        }
        // Back handling is attached without a token, and bindToken separately connects ItemList to
        // updateToken.
        BackPressHandler.attach(
            this,
            onGoingToBackFn = null,
            withToken = false,
        )
        val vm3 = viewModel
        val vm4 = passcodeViewModel
        BackPressHandler.bindToken(
            fragment = this,
            viewModel = vm3,
            updateToken = vm4::updateToken,
        )
        return root
    }

    /**
     * Opens GridLayoutAction with the PopStackAndAdd stack action; it is reached directly or when
     * biometrics are unavailable.
     */
    fun popStackAndNavigate() {
        Navigator2.navigate(
            activity = requireActivity(),
            destination = GridLayoutAction(),
            stackAction = NavigationStack.PopStackAndAdd,
        )
    }
}
