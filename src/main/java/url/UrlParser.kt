/*
 * Normalizes picture URLs from the server: a protocol-relative URL ("//host/x") gets "https:", a
 * null URL becomes an empty string, anything else is kept.
 */
package url

object UrlParser {
    fun normalizeUrl(url: String?): String = when {
        url == null -> ""
        url.startsWith("//") -> "https:$url"
        else -> url
    }

    fun parse(url: String): String = normalizeUrl(url)
}
