/*
 * Performs one back press: it disables its own callback, runs the optional action, and, unless
 * consumed, forwards the press to the activity's dispatcher.
 */
package app.ui

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/**
 * Struct-like class to handle a back press - [OnBackPressedCallback]
 */
class BackPressHandler(
    val callback: OnBackPressedCallback,
    val onBack: (() -> Unit)?,
    val consumed: Boolean,
    val fragment: Fragment
) {
    operator fun invoke() {
        // Disabling first keeps the forwarded press from being routed back into this same
        // callback.
        callback.isEnabled = false
        onBack?.invoke()
        if (!consumed) {
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
