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
        private companion object {
            const val KEY_FAVORITES = "com.login.member.favorites"
        }

        fun clear() {
            AppPreferences.from(context).prefs.edit().remove(AppPreferences.KEY_AUTH).apply()
            context.getSharedPreferences(MemberPreferences.NAME, Context.MODE_PRIVATE).edit().clear().apply()
        }

        /** Keeps a sale page among the member's favourites (the ids that the favourite buttons changed). */
        fun addFavorite(salePageId: Int) = editFavorites { it + salePageId.toString() }

        fun removeFavorite(salePageId: Int) = editFavorites { it - salePageId.toString() }

        private fun editFavorites(change: (Set<String>) -> Set<String>) {
            val prefs = context.getSharedPreferences(MemberPreferences.NAME, Context.MODE_PRIVATE)
            prefs.edit().putStringSet(KEY_FAVORITES, change(prefs.getStringSet(KEY_FAVORITES, emptySet())!!)).apply()
        }
    }
}
