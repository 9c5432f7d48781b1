/*
 * The passcode-setting page's parts: the title of each step, the pad's actions, the biometric
 * offer after the passcode is set (its check, dialog and answers), and the page that follows.
 */
package com.garravio.sdk.wallet

import android.content.Context
import android.util.Base64
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ui.BiometricAuthenticator
import app.ui.BiometricState
import app.ui.ItemList
import app.ui.Navigator2
import app.ui.PasscodeStep
import app.ui.R
import app.ui.ResourceString
import javax.crypto.Cipher
import javax.crypto.KeyGenerator

class TitleMapper(private val fragment: Fragment) : (PasscodeStep) -> String {
    override fun invoke(step: PasscodeStep): String = fragment.getString(
        when (step) {
            PasscodeStep.Setting -> ResourceString.setting_your_passcode_title
            PasscodeStep.Confirm -> R.string.confirm_your_passcode_title
            PasscodeStep.Mismatch -> R.string.passcode_mismatch_title
        }
    )
}

class DigitAction(private val list: ItemList) : (Int) -> Unit {
    override fun invoke(digit: Int) = list.add(digit)
}

/** The pad's delete: ItemList.removeLast, through RemoveLastFunction. */
class DeleteAction(private val list: ItemList) : () -> Unit {
    override fun invoke() {
        RemoveLastFunction(list).invoke()
    }
}

fun BiometricState.isAvailable(): Boolean = this == BiometricState.Success

object BiometricSupport {
    /** The device's biometric state, or Enabled when the user has already turned biometrics on. */
    fun check(activity: FragmentActivity, userId: String): BiometricState =
        BiometricHelperFactory.create(activity, biometricKeyOf(userId)).let { if (it.enabled) BiometricState.Enabled else it.state.current() }
}

fun biometricKeyOf(userId: String) = "wallet.biometric.$userId"

/** A yes/no question on DualButtonDialogFragment. */
class BiometricDialog {
    private val dialog = DualButtonDialogFragment()

    fun setDescription(description: String) = apply { dialog.description = description }

    fun setPositiveButton(text: String, callback: () -> Unit) = apply {
        dialog.positiveText = text
        dialog.positiveCallback = callback
    }

    fun setNegativeButton(text: String, callback: () -> Unit) = apply {
        dialog.negativeText = text
        dialog.negativeCallback = callback
    }

    fun show(activity: FragmentActivity) = dialog.show(activity.supportFragmentManager, "wallet.biometric")
}

/** Yes to biometrics: turns them on for the user, then goes on. */
class RouteDestination(private val fragment: PasscodeSettingFragment, private val token: String) : () -> Unit {
    override fun invoke() {
        val activity = fragment.requireActivity()
        BiometricHelperFactory.create(activity, biometricKeyOf(fragment.passcodeViewModel.currentUser().userId)).enabled {}
        fragment.passcodeViewModel.updateToken(token)
        fragment.popStackAndNavigate()
    }
}

/** No to biometrics: goes on. */
class MemberBindCardFragmentConfig(private val fragment: PasscodeSettingFragment) : () -> Unit {
    override fun invoke() = fragment.popStackAndNavigate()
}

object BiometricHelperFactory {
    fun create(activity: FragmentActivity, key: String) = BiometricHelper(activity, key)
}

/**
 * Biometrics for one key through BiometricAuthenticator: on when a prompt has succeeded and its
 * cipher's IV is stored, off when the store is cleared.
 */
class BiometricHelper(private val activity: FragmentActivity, key: String) {
    private val authenticator = BiometricAuthenticator().apply { init(activity, key) }
    private val prefs = activity.getSharedPreferences(key, Context.MODE_PRIVATE)
    val state = State()

    val enabled: Boolean get() = authenticator.readBytes(KEY_IV) != null

    inner class State {
        fun current(): BiometricState = authenticator.requireState()
    }

    /** Asks for the user's biometrics on the current wallet page; onFailed runs when that fails. */
    fun enabled(onFailed: () -> Unit) {
        val page = activity.supportFragmentManager.findFragmentById(Navigator2.containerId) ?: return onFailed()
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, KeyGenerator.getInstance("AES").apply { init(256) }.generateKey())
        authenticator.authenticate(page, cipher, { onFailed() }, { onFailed() }) { crypto ->
            prefs.edit().putString(KEY_IV, Base64.encodeToString(crypto.cipher!!.iv, Base64.DEFAULT)).apply()
        }
    }

    fun disabled() = authenticator.clear()

    private companion object {
        const val KEY_IV = "iv"
    }
}

/** The page after the passcode is set: the wallet ends with the PasscodeSet result. */
class GridLayoutAction : Fragment() {
    override fun onResume() {
        super.onResume()
        Navigator2.showWalletResult(requireActivity(), app.ui.WalletResultType.PasscodeSet, null, null)
    }
}
