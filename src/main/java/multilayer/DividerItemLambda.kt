/*
 * List item content that draws a full-width grey divider line.
 */
package multilayer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import common.ColorRes

/**
 * Padding is applied before background, so of the 9dp height the top and bottom 4dp stay blank and
 * only the middle 1dp is coloured.
 */
val DividerItemLambda: @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier
            .height(9.dp)
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 4.dp)
            .background(colorResource(id = ColorRes.cms_color_black_350))
    )
}
