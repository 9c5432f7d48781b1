/*
 * Places the header over the grid, moved up by the part of the collapsing height that has scrolled
 * away: at progress 0 it sits at the top, at progress 1 it is topPadding pixels higher.
 */
package app.ui.collapsing

import androidx.compose.runtime.State
import androidx.compose.ui.layout.Placeable
import kotlin.math.roundToInt

class GridLayoutAction(
    private val placeable: Placeable,
    private val topPadding: Float,
    private val collapseProgress: State<Float>
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            // Reading the state here redoes only the placement when the progress changes.
            placeable.placeRelative(0, -(topPadding * collapseProgress.value).roundToInt())
        }
    }
}
