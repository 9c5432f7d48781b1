/*
 * Shows a biometric prompt bound to a caller's Cipher and reads Base64-encoded bytes from
 * SharedPreferences. authenticate builds a fresh AuthCallback and BiometricPrompt on every call,
 * but shows the prompt only when state is Success. It also needs executor and promptInfo assigned
 * beforehand, which init does. AuthCallback sorts framework error codes into BiometricError groups and hands the
 * authenticated CryptoObject to the success callback.
 */
package app.ui

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.util.concurrent.Executor
import javax.crypto.Cipher

/**
 * Wraps [BiometricPrompt], but uses a dedicated CryptoObject (constructed using an external [Cipher]).
 */
internal class BiometricAuthenticator {

    /**
     * Null until initialised, and requireState throws while it is null; any value other than
     * Success makes authenticate return without showing a prompt or firing a callback.
     */
    private var state : BiometricState? = null
    private lateinit var biometricManager: BiometricManager
    private lateinit var promptInfo: BiometricPrompt.PromptInfo
    private var prefs: SharedPreferences? = null
    private lateinit var executor: Executor

    /** Sets up the prompt and the state of the device, and keeps the bytes in the prefs file named prefsName. */
    fun init(context: Context, prefsName: String) {
        biometricManager = BiometricManager.from(context)
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        executor = ContextCompat.getMainExecutor(context)
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(context.getString(R.string.dialog_activate_biometrics_title))
            .setNegativeButtonText(context.getString(R.string.cancel))
            .build()
        state = when (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
            BiometricManager.BIOMETRIC_SUCCESS -> BiometricState.Success
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> BiometricState.NotEnrolled
            else -> BiometricState.DeviceNotSupported
        }
    }

    fun requireState(): BiometricState {
        return state ?: throw IllegalArgumentException("biometrics should be init first!")
    }

    fun authenticate(
        fragment: Fragment,
        cipher: Cipher,
        onError: (BiometricError) -> Unit,
        onSucceedButError: (Exception) -> Unit,
        onSucceed: (BiometricPrompt.CryptoObject) -> Unit
    ) {
        val callback = AuthCallback(onSucceed, onSucceedButError, onError)
        val biometricPrompt = BiometricPrompt(fragment, executor, callback)
        if (state == BiometricState.Success)
            biometricPrompt.authenticate(promptInfo, BiometricPrompt.CryptoObject(cipher))
    }

    fun readBytes(key: String): ByteArray? {
        // A missing key gives null, and a null prefs throws IllegalArgumentException from
        // requireNotNull.
        val data = requireNotNull(prefs) { "did you Biometrics yet?" }.getString(key, null) ?: return null
        return Base64.decode(data, Base64.DEFAULT)
    }

    fun clear() {
        // Removes every preference entry, not only keys read here; does nothing while prefs is
        // null.
        prefs?.edit()?.clear()?.apply()
    }

    class AuthCallback(
        val onSucceed: (BiometricPrompt.CryptoObject) -> Unit,
        val onSucceedButError: (Exception) -> Unit,
        val onError: (BiometricError) -> Unit
    ) : BiometricPrompt.AuthenticationCallback() {

        override fun onAuthenticationError(
            errorCode: Int,
            errString: CharSequence
        ) {
            super.onAuthenticationError(errorCode, errString)
            // For example, ERROR_TIMEOUT reports Current and ERROR_LOCKOUT reports Lockout, while
            // any unlisted code returns without calling onError.
            when (errorCode) {
                BiometricPrompt.ERROR_USER_CANCELED,
                BiometricPrompt.ERROR_NEGATIVE_BUTTON ->
                    onError(BiometricError.Cancel)
                BiometricPrompt.ERROR_UNABLE_TO_PROCESS,
                BiometricPrompt.ERROR_TIMEOUT ->
                    onError(BiometricError.Current)
                BiometricPrompt.ERROR_HW_UNAVAILABLE,
                BiometricPrompt.ERROR_NO_SPACE,
                BiometricPrompt.ERROR_CANCELED,
                BiometricPrompt.ERROR_VENDOR,
                BiometricPrompt.ERROR_HW_NOT_PRESENT ->
                    onError(BiometricError.Permanent)
                BiometricPrompt.ERROR_NO_BIOMETRICS,
                BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL ->
                    onError(BiometricError.UserSettings)
                BiometricPrompt.ERROR_LOCKOUT,
                BiometricPrompt.ERROR_LOCKOUT_PERMANENT ->
                    onError(BiometricError.Lockout)
                else ->
                    return
            }
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            try {
                // A null cryptoObject skips onSucceed, and an exception thrown inside onSucceed
                // goes to onSucceedButError instead of escaping the callback.
                result.cryptoObject?.let { onSucceed(it) }
            } catch(e: Exception) {
                onSucceedButError(e)
            }
        }

        /**
         * A single unrecognised attempt keeps the prompt open and reports nothing to the caller.
         */
        override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
        }
    }
}
