/*
 * Builds a vertical lazy grid topped by a header that collapses as the grid scrolls.
 * CollapsingLazyListView chooses the path: if the collapsing height or the top padding is zero, it
 * draws a plain grid; otherwise it passes every argument to CollapsingLazyGrid. That function uses
 * a nested-scroll connection to record in offsetYPx how many pixels of the header have scrolled
 * away. A derived state turns that count into a 0-to-1 progress value, which the overlaid header
 * box reads while placing itself and passes on to collapsingHeader.
 */
package app.ui.collapsing

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp

@Suppress("LongMethod")
@Composable
fun CollapsingLazyGrid(
    collapsingHeight: Dp,
    topPadding: Dp,
    modifier: Modifier = Modifier,
    columns: Int = 1,
    onOffsetChanged: (Float) -> Unit = {},
    collapsingHeader: @Composable (collapsingFraction: State<Float>, lazyGridState: LazyGridState) -> Unit =
        { _, _ -> },
    headerContent: @Composable () -> Unit = {},
    lazyGridContent: LazyGridScope.() -> Unit
) {
    // Converted with the current density, because all offset math below is in pixels; for example,
    // 100.dp at density 2 gives 200f.
    val collapsingHeightPx = with(LocalDensity.current) { collapsingHeight.toPx() }
    val lazyGridState = rememberLazyGridState()
    // Pixels of the header scrolled away, kept within 0..collapsingHeightPx and written by both
    // scroll callbacks and by the derived state below.
    val offsetYPx = remember { mutableStateOf(0f) }
    // fraction of the collapsing header scrolled away, 0 at the top of the grid
    val collapseProgress = remember {
        derivedStateOf {
            when {
                // While the spacer row is first, progress is offset over height; for example, an
                // offset of 50f with a height of 200f gives 0.25.
                lazyGridState.firstVisibleItemIndex == 0 -> (offsetYPx.value / collapsingHeightPx).coerceIn(0f, 1f)
                else -> {
                    // Any first index past 0 means the spacer row is off screen, so the offset is
                    // pinned to the full height and progress is reported as 1.
                    offsetYPx.value = collapsingHeightPx // scrolled away from top
                    1f
                }
            }
        }
    }

    val nestedScrollCallback = remember {
        object : NestedScrollConnection {
            /**
             * The offset changes only while the grid itself is scrolling and its first row is
             * still visible.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                if (lazyGridState.isScrollInProgress) {
                    if (lazyGridState.firstVisibleItemIndex == 0) {
                        // A zero item offset means the grid sits at its top, so the header counts
                        // as fully expanded.
                        offsetYPx.value = if (lazyGridState.firstVisibleItemScrollOffset == 0) {
                            0f
                        } else {
                            // track the collapse offset from the scroll delta, bounded by the header height
                            (offsetYPx.value - available.y).coerceIn(0f, collapsingHeightPx)
                        }
                    }
                }
                // The raw delta is always forwarded and Offset.Zero returned, so this connection
                // never consumes scroll and the grid receives the whole delta.
                onOffsetChanged(available.y)
                return Offset.Zero
            }

            /**
             * After a fling, the offset is reset from where the grid actually came to rest instead
             * of from the summed pre-scroll deltas.
             */
            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                offsetYPx.value =
                    if (lazyGridState.firstVisibleItemIndex == 0) {
                        lazyGridState.firstVisibleItemScrollOffset.toFloat()
                    } else {
                        collapsingHeightPx
                    }
                return super.onPostFling(consumed, available)
            }
        }
    }
    // The outer Box stacks the header box over the grid; the caller's modifier goes to the grid,
    // not to this Box.
    Box(modifier = Modifier) {
        // The caller's modifier is chained after the top padding and the nested-scroll connection.
        LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            modifier = Modifier.padding(top = topPadding)
                .nestedScroll(nestedScrollCallback).then(modifier),
            state = lazyGridState,
            content = {
                addContentItem({
                    // The first, full-width item is given the collapsing height so that grid rows
                    // begin below the overlaid header.
                    GridItemContent(height = collapsingHeight)
                })
                lazyGridContent()
            }
        )
        Box(
            modifier = Modifier // Box must wrap content
                .layout { measurable: Measurable, constraints: Constraints ->
                    val placeable = measurable.measure(constraints)
                    // Placement is handed to GridLayoutAction along with the header height in
                    // pixels and the live progress state.
                    layout(
                        width = placeable.width,
                        height = placeable.height,
                        placementBlock = GridLayoutAction(
                            placeable = placeable,
                            topPadding = collapsingHeightPx,
                            collapseProgress = collapseProgress
                        )
                    )
                },
            content = {
                headerContent()
                collapsingHeader(collapseProgress, lazyGridState) // visible top view
            }
        )
    }
}

@Composable
fun CollapsingLazyListView(
    collapsingHeight: Dp,
    topPadding: Dp,
    modifier: Modifier = Modifier,
    columns: Int = 1,
    onOffsetChanged: (Float) -> Unit = {},
    collapsingHeader: @Composable (collapsingFraction: State<Float>, lazyGridState: LazyGridState) -> Unit =
        { _, _ -> },
    headerContent: @Composable () -> Unit = {},
    lazyGridContent: LazyGridScope.() -> Unit
) {
    // A zero value for either size turns off collapsing entirely.
    if (collapsingHeight == 0.dp || topPadding == 0.dp) {
        val lazyGridState = rememberLazyGridState()
        val nestedScrollCallback = remember {
            object : NestedScrollConnection {
                /**
                 * Scroll deltas are only reported upward here, and nothing is consumed.
                 */
                override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                    onOffsetChanged(available.y)
                    return Offset.Zero
                }
            }
        }
        LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            modifier = modifier.padding(top = topPadding)
                .nestedScroll(nestedScrollCallback),
            state = lazyGridState,
            content = {
                when (topPadding) {
                    // With no top padding, the header scrolls away as the grid's first full-width
                    // item instead of being drawn over the grid.
                    0.dp -> {
                        addContentItem({
                            headerContent()
                        })
                    }
                }
                lazyGridContent()
            }
        )
        if (topPadding > 0.dp) {
            // Progress is fixed at 1, so the header is treated as fully collapsed and never
            // changes with scrolling.
            val initialState = remember { mutableStateOf(1f) }
            headerContent()
            collapsingHeader(
                initialState,
                lazyGridState
            )
        }
    } else {
        // Both sizes are nonzero on this path, so the division by collapsingHeightPx in the
        // progress state never divides by zero.
        CollapsingLazyGrid(
            collapsingHeight = collapsingHeight,
            topPadding = topPadding,
            modifier = modifier,
            columns = columns,
            onOffsetChanged = onOffsetChanged,
            collapsingHeader = collapsingHeader,
            headerContent = headerContent,
            lazyGridContent = lazyGridContent
        )
    }
}

fun LazyGridScope.addContentItem(content: @Composable LazyGridItemScope.() -> Unit) {
    // maxLineSpan is the number of columns in a row, so the item fills a whole row; with columns =
    // 3 the span is 3.
    val fullLineSpan: (LazyGridItemSpanScope.() -> GridItemSpan) = { GridItemSpan(maxLineSpan) }
    this.item(span = fullLineSpan, content = content)
}
