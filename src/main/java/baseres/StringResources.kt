/*
 * Ids of the shared strings that the category screens read.
 */
package baseres

import app.R

object StringResources {
    @JvmField val bottom_navigation_home = R.string.bottom_navigation_home
    @JvmField val fa_sale_page_category = R.string.fa_sale_page_category
    @JvmField val ga_free_gift_salepage_list = R.string.ga_free_gift_salepage_list
}
