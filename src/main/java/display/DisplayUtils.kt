/*
 * Converts density-independent pixels to pixels for a context's display.
 */
package display

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import kotlin.math.roundToInt

object DisplayUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    @JvmStatic
    fun dpToPx(dp: Float, metrics: DisplayMetrics): Int = (dp * metrics.density).roundToInt()

    /** dp in px on this device's screen. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat(), Resources.getSystem().displayMetrics)
}
