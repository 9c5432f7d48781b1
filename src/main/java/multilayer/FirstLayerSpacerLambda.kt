/*
 * List item content that reserves 50dp of empty height, using a Box with only a height so nothing
 * is drawn.
 */
package multilayer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val FirstLayerSpacerLambda: @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier.height(50.dp)
    )
}
