/*
 * The link that goes out when content is shared: its address with the UTM parameters that are given appended.
 */
package l3

import android.net.Uri

object ShareSender {
    suspend fun fetchShareLink(content: ShareContent): String {
        val builder = Uri.parse(content.shareUrl).buildUpon()
        content.utmParams?.let { utm ->
            listOf(
                "utm_source" to utm.source,
                "utm_medium" to utm.medium,
                "utm_campaign" to utm.campaign,
                "utm_term" to utm.term,
                "utm_content" to utm.content,
            ).forEach { (key, value) -> if (value != null) builder.appendQueryParameter(key, value) }
        }
        return builder.build().toString()
    }
}
