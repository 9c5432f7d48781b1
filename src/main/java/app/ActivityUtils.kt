/*
 * Readies an activity for a screen that fills it: the soft keyboard stays hidden until a field asks for it.
 */
package app

import android.app.Activity
import android.view.WindowManager

object ActivityUtils {
    @JvmStatic
    fun prepare(activity: Activity) {
        activity.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }
}
