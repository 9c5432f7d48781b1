/*
 * Analytics label string ids of the share events.
 */
package na

import com.torlanix.R

object AnalyticsStringRes {
    val fa_share_button = R.string.fa_share_button
    val fa_custom_page = R.string.fa_custom_page
}
