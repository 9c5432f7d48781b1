/*
 * The retry dialog of a screen whose load failed: "retry" loads the screen again, "cancel" leaves it as it is.
 */
package n4

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import resources.R

class RouteDestinationBuilder(private val activity: Activity) {
    fun show() {
        AlertDialog.Builder(activity)
            .setMessage(R.string.alert_system_busy)
            .setPositiveButton(R.string.coupon_retry) { _, _ -> activity.recreate() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
