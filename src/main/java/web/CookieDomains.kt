/*
 * Resolves a link for the app's web views: a protocol-relative link ("//host/path") gets https.
 */
package web

object CookieDomains {
    @JvmStatic
    fun resolve(url: String): String = if (url.startsWith("//")) "https:$url" else url

    /** The weight table page of a shipping profile on the shop's site. */
    @JvmStatic
    fun buildUrl(api: com.torlanix.base.config.AppConfig.ApiConfig, profileId: Long, profileType: String): String =
        api.baseUrl + "V2/ShippingProfile/Weight?profileId=" + profileId + "&profileType=" + android.net.Uri.encode(profileType)
}
