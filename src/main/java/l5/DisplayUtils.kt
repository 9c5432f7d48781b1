/*
 * Converts density-independent sizes for views.
 */
package l5

import android.util.DisplayMetrics
import android.util.TypedValue

object DisplayUtils {

    @JvmStatic
    fun dpToPx(dp: Float, displayMetrics: DisplayMetrics): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics).toInt()

    /** The size in sp that draws as large as the given dp, whatever the user's font scale. */
    @JvmStatic
    fun dpToSp(dp: Float, displayMetrics: DisplayMetrics): Float =
        dp * displayMetrics.density / displayMetrics.scaledDensity
}
