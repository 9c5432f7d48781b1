package json

import com.google.gson.Gson

/** The app's shared Gson. */
object CookieDomains {
    val gson = Gson()
}
