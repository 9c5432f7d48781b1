/*
 * Sets up the pickup store list's toolbar: the activity's action bar with an up button.
 */
package storelistviews

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity

class ToolbarConfigurator(private val activity: Activity) {
    fun configure() {
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
