/*
 * Hands an activity's back presses to a function, which lets the default handling run by calling
 * invokeDefaultBackPressed on the callback it gets.
 */
package util

import androidx.activity.ComponentActivity
import backpressed.EnhancedBackPressedCallback

object BackPressedRegistrar {
    fun register(activity: ComponentActivity, onBackPressed: (EnhancedBackPressedCallback) -> Unit) {
        activity.onBackPressedDispatcher.addCallback(activity, EnhancedBackPressedCallback(activity, onBackPressed))
    }
}
