/*
 * Common window setup of the cart's screens: keepScreenPortrait locks the screen to portrait.
 */
package resources

import android.app.Activity
import android.content.pm.ActivityInfo

object ActivityHelper {
    @JvmStatic
    fun configure(activity: Activity, keepScreenPortrait: Boolean) {
        if (keepScreenPortrait) activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
