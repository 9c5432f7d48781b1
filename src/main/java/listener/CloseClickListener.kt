/*
 * Closes the activity that it was made for; the number tells which close button of the activity it serves.
 */
package listener

import android.app.Activity
import android.view.View

class CloseClickListener(private val activity: Activity, private val source: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.finish()
    }
}
