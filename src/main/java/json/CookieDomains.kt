/*
 * The Gson instance that reads the domain lists of the app's config.
 */
package json

import com.google.gson.Gson

object CookieDomains {
    @JvmStatic
    val gson: Gson = Gson()
}
