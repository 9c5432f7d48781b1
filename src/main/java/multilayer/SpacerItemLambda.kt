/*
 * Grid item content that adds 4dp of vertical blank space, held as a top-level value so one lambda
 * instance is shared.
 */
package multilayer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val SpacerItemLambda: @Composable LazyGridItemScope.() -> Unit = {
    Spacer(Modifier.height(4.dp))
}
