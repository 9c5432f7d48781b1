/*
 * Shows a restricted page whose text and colors come from WalletViewModel2. The walletConfig
 * observer fills the description with the attempts left. The settingsState observer formats the
 * attempt count into the page title and toolbar title, applies theme colors, and writes the
 * background back into toolbarColor. A tinted label sends clicks to ClickListener.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import app.ui.FragmentFactoryProducer
import app.ui.FragmentStoreProducer
import app.ui.ResourceColor
import app.ui.ResourceDrawable
import app.ui.ResourceId
import app.ui.ResourceLayout
import app.ui.ResourceString
import app.ui.StatusBarColorizer
import app.ui.ToolbarColorState
import com.garravio.sdk.wallet.view.SimpleToolBar
import common.ClickListener

class RestrictedFragment : Fragment() {

    val passcodeViewModel: WalletViewModel2 by createViewModelLazy(
        WalletViewModel2::class,
        FragmentStoreProducer(this),
        factoryProducer = FragmentFactoryProducer(this),
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view =
            inflater.inflate(ResourceLayout.fragment_restricted, container, false)
        val toolbar = view.findViewById<SimpleToolBar>(ResourceId.restricted_toolbar)
        val title =
            view.findViewById<TextView>(ResourceId.restricted_title)
        val description =
            view.findViewById<TextView>(ResourceId.restricted_description)
        val clickLabel =
            view.findViewById<TextView>(ResourceId.forget_passcode_entry)
        val toolbarColor =
            ContextCompat.getColor(requireContext(), ResourceColor.black_800)
        val vm = passcodeViewModel
        // The status bar starts with a dark default, which is overridden once settingsState sets a
        // new toolbarColor.
        StatusBarColorizer.colorize(toolbarColor, false, vm.toolbarColor)
        toolbar.setNavigation(
            ResourceDrawable.icon_common_close,
            requireContext().getColor(ResourceColor.black_100)
        ) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        val vm2 = passcodeViewModel
        // If the config or its status is null, the inflated description is left unchanged; with
        // attemptsLeft 2, the number 2 is formatted into the description string.
        vm2.walletConfig.observe(viewLifecycleOwner) { walletConfig ->
            if (walletConfig == null) return@observe
            val status = walletConfig.status ?: return@observe
            description.text = getString(
                ResourceString.restricted_page_description
            ).format(status.attemptsLeft)
        }
        val vm3 = passcodeViewModel
        vm3.settingsState.observe(viewLifecycleOwner) { settingsState ->
            if (settingsState == null) return@observe
            val background = Color.parseColor(settingsState.colors.background)
            val text = Color.parseColor(settingsState.colors.text)
            // The same attempts count fills both the page title and the toolbar title.
            title.text = String.format(
                getString(
                    ResourceString.restricted_page_title
                ),
                settingsState.attempts
            )
            toolbar.setTitle(
                String.format(
                    getString(
                        ResourceString.restricted_toolbar_title
                    ),
                    settingsState.attempts
                )
            )
            toolbar.setTitleColor(text)
            val bgDrawable = ColorDrawable(background)
            toolbar.background = bgDrawable
            val vm4 = passcodeViewModel
            // The theme background is stored as the toolbar color state, the same LiveData passed
            // to StatusBarColorizer.colorize above.
            vm4.toolbarColor.value = ToolbarColorState(background, false)
            // The label's existing background drawable is tinted in place, not replaced.
            DrawableCompat.setTint(clickLabel.background, background)
            clickLabel.setTextColor(text)
            // Each emission replaces the previous listener, so repeated settings updates never
            // stack handlers.
            clickLabel.setOnClickListener(ClickListener(this, 3))
            toolbar.setIconColor(text)
        }
        return view
    }
}
