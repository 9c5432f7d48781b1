/*
 * How high a toolbar stands over the content: flat, raised, or left as it is.
 */
package theme

import android.view.View

enum class ElevationLevel(private val dp: Float) {
    DontChange(-1f),
    LevelZero(0f),
    LevelOne(4f);

    companion object {
        fun elevate(view: View, level: ElevationLevel) {
            if (level != DontChange) view.elevation = level.dp * view.resources.displayMetrics.density
        }
    }
}
