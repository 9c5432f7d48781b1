/*
 * Analytics label string ids that the code reads by name from this holder.
 */
package analytics

import com.torlanix.R

object AnalyticsStringRes {
    val fa_sale_page = R.string.fa_sale_page
    val fa_sale_page_category = R.string.fa_sale_page_category
    val fa_tag_category = R.string.fa_tag_category
    val app_name = R.string.app_name
    val ga_action_share = R.string.ga_action_share
    val fa_share_button = R.string.fa_share_button
    val fa_activity = R.string.fa_activity
    val fa_utm_app_sharing = R.string.fa_utm_app_sharing
    val fa_utm_cpc = R.string.fa_utm_cpc
    val ga_activity_detail = R.string.ga_activity_detail
    val ga_category_share_activity_detail = R.string.ga_category_share_activity_detail
}
