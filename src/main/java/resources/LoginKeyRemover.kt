package resources

import android.content.Context

/** Removes a signed-in member's key from the app's preferences (the file that AppPreferences reads). */
class LoginKeyRemover {
    fun remove(key: String) {
        AppInstances.applicationContext.getSharedPreferences("com.torlanix.app.preferences", Context.MODE_PRIVATE)
            .edit().remove(key).apply()
    }
}
