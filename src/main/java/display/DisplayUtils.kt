/*
 * Converts density-independent pixels to pixels for a context's display.
 */
package display

import android.content.Context
import android.util.DisplayMetrics
import kotlin.math.roundToInt

object DisplayUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    @JvmStatic
    fun dpToPx(dp: Float, metrics: DisplayMetrics): Int = (dp * metrics.density).roundToInt()
}
