/*
 * Keeps one Long in a private preferences file; the delegated property reads 0 until a value is
 * written.
 */
package hibernation

import android.content.Context
import preference.SharedPreferenceValue

class HibernationPrefs(val context: Context) {
    var lastScheduledTime: Long by SharedPreferenceValue(
        lazy { context.getSharedPreferences("com.torlanix.hibernation.key", Context.MODE_PRIVATE) }.value,
        "com.torlanix.hibernation.last.scheduled.key",
        0L
    )
}
