/*
 * Starts an activity with its extras.
 */
package navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import navigator.NavigationAction

class ActivityNavigator : NavigationAction {
    var activityClass: Class<*>? = null
    var bundle: Bundle? = null

    override fun navigate(context: Context) {
        val intent = Intent(context, checkNotNull(activityClass) { "no activity to start" })
        // A null bundle starts the activity with no extras added.
        bundle?.let(intent::putExtras)
        context.startActivity(intent)
    }
}
