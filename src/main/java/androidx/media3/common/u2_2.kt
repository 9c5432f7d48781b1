/*
 * The app's own dp-to-pixel helper under its decompiled name: a(view, dp) gives the pixels of dp on the view's display.
 */
package androidx.media3.common

import android.view.View
import kotlin.math.roundToInt

object u2_2 {
    @JvmStatic
    fun a(view: View, dp: Float): Int = (dp * view.resources.displayMetrics.density).roundToInt()
}
