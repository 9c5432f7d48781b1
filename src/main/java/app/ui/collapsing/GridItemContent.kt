/*
 * The grid's first, full-width item: blank space as tall as the collapsing header, so that the
 * grid rows begin below the header drawn over them.
 */
package app.ui.collapsing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
fun GridItemContent(height: Dp) {
    Spacer(Modifier.height(height))
}
