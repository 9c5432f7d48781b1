/*
 * Analytics label string ids that the code reads by name from this holder.
 */
package analytics

import com.torlanix.R

object AnalyticsStringRes {
    val fa_sale_page = R.string.fa_sale_page
    val fa_sale_page_category = R.string.fa_sale_page_category
    val fa_tag_category = R.string.fa_tag_category
}
