/*
 * Ids of the layouts of the category screens.
 */
package appres

import app.R

object LayoutR {
    @JvmField val category_nav_bar_view = R.layout.category_nav_bar_view
    @JvmField val category_tree_bottom_sheet = R.layout.category_tree_bottom_sheet
    @JvmField val freegift_salepage_list_main = R.layout.freegift_salepage_list_main
}
