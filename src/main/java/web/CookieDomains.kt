/*
 * Resolves a link for the app's web views: a protocol-relative link ("//host/path") gets https.
 */
package web

object CookieDomains {
    @JvmStatic
    fun resolve(url: String): String = if (url.startsWith("//")) "https:$url" else url
}
