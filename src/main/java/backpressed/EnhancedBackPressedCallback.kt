/*
 * A back-press callback that hands each press to a decision function, which either lets the default back
 * behaviour run or leaves the app.
 */
package backpressed

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback

class EnhancedBackPressedCallback(
    private val activity: ComponentActivity,
    private val decide: (EnhancedBackPressedCallback) -> Unit,
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        decide(this)
    }

    /** Runs what a back press would do without this callback. */
    fun invokeDefaultBackPressed() {
        isEnabled = false
        activity.onBackPressedDispatcher.onBackPressed()
        isEnabled = true
    }

    fun exitApp() {
        activity.finish()
    }
}
