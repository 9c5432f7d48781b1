/*
 * Produces a modifier that pins an indicator to the bottom-left of the full width. It animates the
 * indicator's width and horizontal offset over 250 ms whenever the target width or the tab
 * position changes.
 */
package app.ui

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Allows a tab indicator to follow text.
 */
internal class TextTabIndicatorModifier(
    private val indicatorWidth: Dp,
    private val tabPosition: TabPosition
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val dp = animateDpAsState(
            indicatorWidth, tween(250, 0, FastOutSlowInEasing)
        )
        // The offset centres the indicator under the tab: a tab spanning 100dp to 200dp with a
        // 40dp indicator gives (100 + 200 - 40) / 2 = 130dp, leaving 30dp on each side.
        val dp2 = animateDpAsState(
            ((tabPosition.left + tabPosition.right - indicatorWidth) / 2),
            tween(250, 0, FastOutSlowInEasing)
        )
        return modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.BottomStart)
            .offset(x = dp2.value, y = 0.dp)
            .width(dp.value)
    }
}
