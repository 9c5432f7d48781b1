/*
 * Checks that DrataTroPopup, once attached to an anchor inside a ScrollView, dismisses its
 * PopupWindow and calls onDismiss on the anchor's first scroll, then removes its scroll listener
 * so a second scroll is not counted.
 */
package dratatro

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DrataTroPopupTest {
    // What the view root does on the frame after a scroll.
    private fun dispatchScroll(view: View) = ViewTreeObserver::class.java.getDeclaredMethod("dispatchOnScrollChanged")
        .apply { isAccessible = true }.invoke(view.viewTreeObserver)

    @Test
    fun bubbleHintClosesWhenItsAnchorScrolls() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The 5000-pixel anchor makes the content taller than the window, so scrollTo really moves
        // the ScrollView.
        val anchor = TextView(activity).apply { height = 5000 }
        val scrollView = ScrollView(activity).apply { addView(LinearLayout(activity).apply { addView(anchor) }) }
        activity.setContentView(scrollView)
        var dismissed = 0
        val popup = DrataTroPopup(activity).apply { onDismiss = { dismissed++ } }

        popup.attachTo(anchor)
        popup.popupWindow.showAsDropDown(anchor)
        assertTrue(popup.popupWindow.isShowing)
        scrollView.scrollTo(0, 300)
        dispatchScroll(anchor)

        assertFalse(popup.popupWindow.isShowing)
        // Exactly one dismissal: the scroll closed the window and onDismiss ran once.
        assertEquals(1, dismissed)
        // The listener has left the anchor: a later scroll does nothing.
        scrollView.scrollTo(0, 600)
        dispatchScroll(anchor)
        assertEquals(1, dismissed)
    }
}
