/*
 * Builds the settings screen: a toolbar whose back icon goes through the activity's back
 * dispatcher, a passcode entry and a biometrics switch. Biometric state lives in the
 * biometricEnabled LiveData of the activity-scoped WalletSettingsViewModel. It is seeded from the
 * helper on every view creation and mirrored onto the switch by an observer. The biometrics row is
 * hidden when the device reports no support.
 */
package com.garravio.sdk.wallet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.ui.BiometricState
import app.ui.ResourceColor
import app.ui.ResourceDrawable
import app.ui.ResourceId
import app.ui.ResourceLayout
import app.ui.ResourceString
import app.ui.updateStatusBar
import com.garravio.sdk.wallet.view.SimpleToolBar

class SettingsFragment : Fragment() {
    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the fragment is created.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), com.google.android.exoplayer2.a0_2())
    private val viewModel by activityViewModels<WalletSettingsViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(ResourceLayout.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<SimpleToolBar>(ResourceId.settings_toolbar)
        updateStatusBar(ContextCompat.getColor(requireContext(), ResourceColor.black_100), true, viewModel.statusBarLight)

        toolbar.setNavigation(ResourceDrawable.icon_common_back, requireContext().getColor(ResourceColor.black_900)) {
            // Going through the dispatcher lets any registered back callbacks run before the
            // default back behaviour.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        toolbar.setTitle(requireContext().getString(ResourceString.settings_title))
        toolbar.setTitleColor(ContextCompat.getColor(requireContext(), ResourceColor.black_900))

        view.findViewById<TextView>(ResourceId.modify_passcode_entry).setOnClickListener(com.facebook.login.h(this, 3))

        val biometricsEntry = view.findViewById<View>(ResourceId.biometrics_entry)
        val biometricsSwitch = view.findViewById<SwitchCompat>(ResourceId.biometrics_entry_switch)
        val currentActivity = requireActivity()
        val biometricHelper = BiometricHelperFactory.create(currentActivity, viewModel.biometricConfig().key)
        // Seeding before observe means the observer's first delivery already matches the helper,
        // so the switch starts in the stored state.
        viewModel.biometricEnabled.value = biometricHelper.enabled
        viewModel.biometricEnabled.observe(viewLifecycleOwner) {
            it?.let { biometricsSwitch.isChecked = it }
        }

        // Any state other than DeviceNotSupported shows the entry and wires the switch.
        if (biometricHelper.state.current() != BiometricState.DeviceNotSupported) {
            biometricsEntry.visibility = View.VISIBLE
            biometricsSwitch.setOnClickListener {
                // isChecked already reflects the toggle when the click listener runs, so checked
                // means the user has just turned it on.
                if (biometricsSwitch.isChecked) {
                    biometricHelper.enabled {
                        // The callback given to enabled hides the whole biometrics row rather than
                        // changing the switch.
                        biometricsEntry.visibility = View.GONE
                    }
                } else {
                    biometricHelper.disabled()
                }
            }
        } else {
            biometricsEntry.visibility = View.GONE
        }
    }
}
