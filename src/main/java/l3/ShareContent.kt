/*
 * A link to share, with the campaign (UTM) parameters that tell where a visit through it came from.
 */
package l3

data class ShareContent(val shareUrl: String, val utmParams: UtmParams?, val title: String?)
