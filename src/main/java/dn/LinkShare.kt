/*
 * What a share carries: a title and the link of the shared page.
 */
package dn

class LinkShare {
    class Content(val title: String, private val link: String) {
        /** The link to shorten and share: the page's link marked as shared from the app. */
        fun createLink(): String = link + (if ('?' in link) "&" else "?") + "utm_source=app_share"
    }
}
