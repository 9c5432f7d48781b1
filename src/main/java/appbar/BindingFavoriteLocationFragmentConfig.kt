/*
 * How a screen's app bar is raised: DontChange leaves the elevation that the layout gave it.
 */
package appbar

import android.view.View

enum class BindingFavoriteLocationFragmentConfig {
    DontChange;

    companion object {
        @JvmStatic
        fun elevate(view: View, elevation: BindingFavoriteLocationFragmentConfig) {
            when (elevation) {
                DontChange -> Unit
            }
        }
    }
}
