/*
 * Runs composables inside a ComponentActivity under Robolectric: CollapsingLazyListView, whose
 * header receives a collapsing fraction and the grid state, and renderComposable, which passes
 * flags to a materializer. The lambdas capture those values into local variables, so the test can
 * scroll or read them after idling the main looper.
 */
package app.ui.collapsing

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.storage.renderComposable
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CollapsingListViewTest {
    @Test
    fun headerCollapsesOnceTheGridScrollsPastItsFirstRow() {
        var fraction: State<Float>? = null
        var gridState: LazyGridState? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // Header collapsing height is 100 dp with 50 dp of top padding, above 40 grid items of
            // 80 dp each.
            CollapsingLazyListView(
                collapsingHeight = 100.dp,
                topPadding = 50.dp,
                collapsingHeader = { collapsingFraction, state ->
                    fraction = collapsingFraction
                    gridState = state
                    Box(Modifier.height(150.dp))
                },
                lazyGridContent = { items(40) { Box(Modifier.height(80.dp)) } }
            )
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Before any scroll, the fraction is 0.
        assertEquals(0f, fraction!!.value)

        // Item 5 lies past the first row, so once the looper is idled the header is expected to be
        // fully collapsed at fraction 1.
        runBlocking { gridState!!.scrollToItem(5) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1f, fraction!!.value)
    }

    @Test
    fun rendererHandsTheUpdaterToTheMaterializerAndOpensTheContentGroup() {
        var flags = -1
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val composer = currentComposer
            val materializer: (SkippableUpdater<Any>, Composer, Int) -> Unit = { _, _, f -> flags = f }
            // The updater wraps the current composer, and the 7 passed here is expected to reach
            // the materializer unchanged as its flags.
            renderComposable(7, materializer, SkippableUpdater<Any>(composer), composer)
            // renderComposable leaves its content group open, so the test closes it here to keep
            // the composer's groups balanced.
            composer.endReplaceableGroup()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(7, flags)
    }
}
