package n3

import android.content.Context

/** The session's own store: values kept for the signed-in member, read into memory; reload reads them again. */
class SessionStore(context: Context) {
    val prefs = context.getSharedPreferences("com.torlanix.session", Context.MODE_PRIVATE)

    var values: Map<String, *> = prefs.all
        private set

    fun reload() {
        values = prefs.all
    }
}
