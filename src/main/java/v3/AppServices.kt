package v3

import android.content.Context
import app.brivanor.v3.MemberPreferences
import l4.AppPreferences
import resources.AppInstances

/** The app's shared services. */
object AppServices {
    fun getInstance(): AppServices = this

    fun sessionStore(): SessionStore = SessionStore(AppInstances.applicationContext)

    /** The logged-in member's session: the auth token and the member preferences that login fills. */
    class SessionStore(private val context: Context) {
        fun clear() {
            AppPreferences.from(context).prefs.edit().remove(AppPreferences.KEY_AUTH).apply()
            context.getSharedPreferences(MemberPreferences.NAME, Context.MODE_PRIVATE).edit().clear().apply()
        }
    }
}
