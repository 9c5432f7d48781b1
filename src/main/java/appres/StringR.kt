/*
 * Ids of the strings of the category and sale page list screens.
 */
package appres

import app.R

object StringR {
    @JvmField val salepage_order_c = R.string.salepage_order_c
    @JvmField val salepage_order_s = R.string.salepage_order_s
    @JvmField val salepage_order_p = R.string.salepage_order_p
    @JvmField val search_order_n = R.string.search_order_n
    @JvmField val search_order_l = R.string.search_order_l
    @JvmField val search_order_h = R.string.search_order_h
    @JvmField val freegift_mustbuy_title = R.string.freegift_mustbuy_title
}
