/*
 * Shows a short message, or an error with its code, over a screen.
 */
package t4

import android.app.Activity
import android.widget.Toast
import y4.ErrorMessage

object MessageHelper {
    @JvmStatic
    fun show(activity: Activity, message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun show(activity: Activity, error: ErrorMessage) = show(activity, error.getText(activity))
}
