/*
 * Shows the screenshot request dialog in a real activity with a listener and a dismiss callback
 * that all append to one list, so the list records the order in which they fire. Clicking either
 * button must give that button's answer and then one dismiss, each exactly once.
 */
package com.torlanix.base.screenshotdetect

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.base.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import screenshot.ScreenshotRequestListener

@RunWith(RobolectricTestRunner::class)
class ScreenshotRequestDialogTest {

    /**
     * Builds a fresh activity and dialog on each call; idling the main looper after show runs the
     * pending fragment transaction so requireView works.
     */
    private fun show(): Pair<ScreenshotRequestDialog, MutableList<String>> {
        val activity: AppCompatActivity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java).setup().get()
        val answers = mutableListOf<String>()
        val dialog = ScreenshotRequestDialog().apply {
            binding = object : ScreenshotRequestListener {
                override fun onAccept() { answers.add("accept") }
                override fun onDecline() { answers.add("decline") }
            }
            onDismissCallback = { answers.add("dismiss") }
        }
        dialog.show(activity.supportFragmentManager, "screenshot")
        shadowOf(Looper.getMainLooper()).idle()
        return dialog to answers
    }

    @Test
    fun eachButtonAnswersOnceAndClosesTheDialog() {
        val (accepting, accepted) = show()
        // The dialog cannot be cancelled, which leaves its two buttons as the ways to close it.
        assertFalse(accepting.isCancelable)
        accepting.requireView().findViewById<TextView>(R.id.dialog_positive_btn).performClick()
        // Idling lets the dismissal run before the list is checked; without it, the dismiss entry
        // may not be recorded yet.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("accept", "dismiss"), accepted)

        val (declining, declined) = show()
        declining.requireView().findViewById<TextView>(R.id.dialog_negative_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("decline", "dismiss"), declined)
    }
}
