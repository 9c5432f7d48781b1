/*
 * Function object that adds FLAG_ACTIVITY_CLEAR_TOP to the given activity action's flags.
 */
package session

import android.content.Intent
import nav.action.ActivityAction

internal class ClearTopFlagSetter : (ActivityAction) -> Unit {
    override fun invoke(activityAction: ActivityAction) {
        activityAction.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
