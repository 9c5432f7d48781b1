package l5

import android.util.DisplayMetrics
import android.util.TypedValue

/**
 * Converts density-independent sizes to pixels for the display metrics given.
 */
object DisplayUtils {
    @JvmStatic
    fun dpToPx(dp: Float, metrics: DisplayMetrics): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics).toInt()
}
