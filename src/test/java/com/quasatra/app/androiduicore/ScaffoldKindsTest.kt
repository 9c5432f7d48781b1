/*
 * Composes each scaffold kind from ScaffoldUIProvider (toast, dialog, bottom sheet and drawer) and
 * checks when its content shows and when it reports dismissal. show reads the info lambda inside
 * the composition, so changing a mutableStateOf flag recomposes the scaffold with the new
 * visibility. Each scaffold is composed under a fresh DCAppViewModel.
 */
package com.quasatra.app.androiduicore

import androidx.compose.material.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import com.quasatra.app.androiduicore.presentation.context.DCAppViewModel
import com.quasatra.app.androiduicore.presentation.context.LocalDCAppViewModel
import com.quasatra.app.androiduicore.ui.scaffold.DCBottomSheetInfo
import com.quasatra.app.androiduicore.ui.scaffold.DCDialogInfo
import com.quasatra.app.androiduicore.ui.scaffold.DCDrawerInfo
import com.quasatra.app.androiduicore.ui.scaffold.DCScaffoldUIInfo
import com.quasatra.app.androiduicore.ui.scaffold.DCToastInfo
import com.quasatra.app.androiduicore.ui.scaffold.ScaffoldUIProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.idleMainUntil

@RunWith(RobolectricTestRunner::class)
class ScaffoldKindsTest {
    private val provider = ScaffoldUIProvider()

    /**
     * The info is built during composition, so any state it reads makes the scaffold recompose
     * when that state changes.
     */
    private fun show(info: () -> DCScaffoldUIInfo) = ComposeHost {
        CompositionLocalProvider(LocalDCAppViewModel provides DCAppViewModel()) {
            provider.scaffold(info())()
        }
    }

    @Test
    fun toastAsksToBeDismissedOnceItsDurationHasPassed() {
        val shown = mutableStateOf(true)
        var dismissed = 0
        val start = System.currentTimeMillis() // the toast's timer starts while show() composes it
        val host = show {
            // Dismissal turns shown off, so after the 2000 ms duration the toast both reports it
            // and leaves the screen.
            DCToastInfo(shown.value, 2000, onDismissRequest = { dismissed++; shown.value = false }) { Text("Saved") }
        }
        assertEquals(listOf("Saved"), host.texts())
        // Compose's delay runs on the real clock here.
        idleMainUntil { dismissed > 0 }
        // At least the full 2000 ms must have passed since composition before dismissal is
        // requested.
        assertTrue(System.currentTimeMillis() - start >= 2000)
        // Exactly one dismissal request is made.
        assertEquals(1, dismissed)
        assertEquals(emptyList<String>(), host.texts())
    }

    @Test
    fun dialogShowsItsContentOnlyWhileShown() {
        val shown = mutableStateOf(true)
        val host = show { DCDialogInfo(shown.value) { Text("Sure?") } }
        assertEquals(listOf("Sure?"), host.texts())
        shown.value = false
        // Hiding the dialog removes its content from the tree after one idle pass.
        host.idle()
        assertEquals(emptyList<String>(), host.texts())
    }

    @Test
    fun bottomSheetOpensWithItsContentAndReportsDismissalWhenHidden() {
        val shown = mutableStateOf(true)
        var dismissed = 0
        val host = show { DCBottomSheetInfo(shown.value, onDismissRequest = { dismissed++ }) { Text("Pick a size") } }
        // One second of looper time lets the sheet finish opening.
        host.idleFor(1000)
        assertTrue("Pick a size" in host.texts())
        // Counts only the dismissals reported after the sheet is hidden.
        val before = dismissed
        shown.value = false
        host.idleFor(1000)
        assertTrue(dismissed > before)
    }

    @Test
    fun drawerShowsItsBodyAndItsOwnPanelWhoseActionRuns() {
        var positive = 0
        val host = show {
            // The drawer adds its own panel, with "APP TOP" and a "Closed Action" button, next to
            // the body, and that button runs onPositiveBtnClick.
            DCDrawerInfo(show = true, onPositiveBtnClick = { positive++ }, bodyContent = { Text("Body") })
        }
        host.idleFor(1000)
        assertTrue(host.texts().containsAll(listOf("Body", "APP TOP", "Closed Action")))
        host.click("Closed Action")
        host.idleFor(1000)
        assertEquals(1, positive)
    }
}
