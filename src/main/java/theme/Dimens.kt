/*
 * A dimension resource in pixels.
 */
package theme

import resources.AppInstances

object Dimens {
    fun toPx(dimenRes: Int): Int = AppInstances.applicationContext.resources.getDimensionPixelSize(dimenRes)
}
