/*
 * Analytics label string ids of the share events and the CMS recommend card click.
 */
package na

import com.torlanix.R

object AnalyticsStringRes {
    val fa_share_button = R.string.fa_share_button
    val fa_custom_page = R.string.fa_custom_page
    val fa_cms_product_a = R.string.fa_cms_product_a
}
