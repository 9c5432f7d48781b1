/*
 * Ids of the views of the category screens.
 */
package appres

import app.R

object IdR {
    @JvmField val category_nav_bar_root_view = R.id.category_nav_bar_root_view
    @JvmField val compose_container = R.id.compose_container
    @JvmField val recyclerview = R.id.recyclerview
}
