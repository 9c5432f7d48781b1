/*
 * Exercises the CalleNix popup built from a CalleNixWrapper. A countdown popup hides its close
 * button while it counts the seconds down; a manual popup shows the button at once. Tapping the
 * image reports the wrapper through clickListener and dismisses the popup, and fromValue maps type
 * names, treating unknown ones as manual. Main-looper time is advanced by hand to drive the
 * countdown.
 */
package callenix

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.torlanix.callenix.CalleNix
import com.torlanix.callenix.CalleNixWrapper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CalleNixTest {
    /**
     * Idles the main looper after show so the fragment transaction commits and the binding exists
     * before the test reads it.
     */
    private fun show(wrapper: CalleNixWrapper): CalleNix {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val popup = CalleNix.newInstance(wrapper)
        popup.show(activity.supportFragmentManager, "ad")
        shadowOf(Looper.getMainLooper()).idle()
        return popup
    }

    @Test
    fun countDownPopupShowsTheSecondsThenTheCloseButtonWhichCloses() {
        // Type name, image URL, width 400, height 600 and a 3-second countdown.
        val popup = show(CalleNixWrapper("CountDown", "https://127.0.0.1/ad.png", 400.0, 600.0, 3))
        assertEquals(View.GONE, popup.binding.closeButton.visibility)
        assertEquals(View.VISIBLE, popup.binding.countDownLayout.visibility)
        assertEquals("3", popup.binding.countDownText.text.toString())

        // After two seconds the text has gone from 3 to 1, so it steps once per second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("1", popup.binding.countDownText.text.toString())
        // Four seconds in, the countdown is over: the close button replaces the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.VISIBLE, popup.binding.closeButton.visibility)
        assertEquals(View.GONE, popup.binding.countDownLayout.visibility)

        popup.binding.closeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(popup.isAdded)
    }

    @Test
    fun tappingTheImageReportsTheAdAndClosesThePopup() {
        val wrapper = CalleNixWrapper("Manual", "https://127.0.0.1/ad.png", 400.0, 600.0)
        val popup = show(wrapper)
        var reported: CalleNixWrapper? = null
        // The listener is set after show and still receives the tap.
        popup.clickListener = { reported = it }
        assertEquals(View.VISIBLE, popup.binding.closeButton.visibility)
        val image = popup.binding.popupImage.layoutParams
        // The image keeps the wrapper's 400 by 600 shape: height divided by width is 1.5, within
        // 0.01.
        assertEquals(1.5, image.height.toDouble() / image.width, 0.01)

        popup.binding.popupImage.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(wrapper, reported)
        assertFalse(popup.isAdded)
    }

    @Test
    fun unknownPopupTypesAreManual() {
        // A type name that is not recognised falls back to Manual.
        assertEquals(CalleNixType.Manual, CalleNixType.fromValue("Banner"))
        assertTrue(CalleNixType.fromValue("CountDown") == CalleNixType.CountDown)
    }
}
