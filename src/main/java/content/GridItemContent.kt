/*
 * A screen whose app bar its fragments may raise or colour.
 */
package content

import androidx.annotation.ColorInt
import appbar.BindingFavoriteLocationFragmentConfig

interface GridItemContent {
    fun setElevation(elevation: BindingFavoriteLocationFragmentConfig)

    fun setToolbarColor(@ColorInt color: Int)

    fun getElevation(): BindingFavoriteLocationFragmentConfig
}
