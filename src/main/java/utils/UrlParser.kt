/*
 * Matches a URL against a domain: its host is the domain or one of the domain's subdomains.
 */
package utils

import android.net.Uri

object UrlParser {
    @JvmStatic
    fun matches(url: String, domain: String): Boolean {
        val host = Uri.parse(url).host ?: return false
        return host.equals(domain, ignoreCase = true) || host.endsWith(".$domain", ignoreCase = true)
    }
}
