/*
 * Checks three click handlers in a ContentFragmentHolderActivity host. The OptionsCheckGroup boxes
 * each toggle their own option, FlipController turns a card only when no flip is running, and the
 * O2O store detail map button opens nothing when Google Play services are unavailable.
 */
package app.ui.view

import android.os.Looper
import android.view.View
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.nineyirouter.Router
import com.torlanix.views.OptionsCheckGroup
import flip.FlipController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ClickListenerKindsTest {
    /**
     * One host activity per test instance, built through setup so views can be created from it.
     */
    private val host = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java).setup().get()

    @Test
    fun eachOptionBoxFlipsItsOptionAndRedraws() {
        val group = OptionsCheckGroup(host)
        // Clicking the second box sets only its own option and redraws it as checked; the first
        // box stays unchecked.
        group.secondCheckBox.performClick()
        assertTrue(group.checkState.secondOptionChecked)
        assertTrue(group.secondCheckBox.isChecked)
        assertFalse(group.checkBox.isChecked)

        group.checkBox.performClick()
        assertTrue(group.checkState.firstOptionChecked)
        assertTrue(group.checkBox.isChecked)
        // A second click on the first box unchecks it, while the second box stays checked, so each
        // box toggles on its own.
        group.checkBox.performClick()
        assertFalse(group.checkBox.isChecked)
        assertTrue(group.secondCheckBox.isChecked)
    }

    @Test
    fun aTapFlipsTheCardOnlyWhenNoFlipIsRunning() {
        val card = View(host)
        val controller = FlipController(card)
        card.performClick()
        // The first tap starts the flip animator.
        assertTrue(controller.animator!!.isRunning)
        // A second tap during the flip is ignored, so the card ends turned over rather than turning back.
        card.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // After 2 s of idled time, the card rests at 180 degrees.
        assertEquals(180f, card.rotationY)

        card.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // A tap with no flip running turns the card back to 0 degrees.
        assertEquals(0f, card.rotationY)
    }

    @Test
    fun withoutPlayServicesTheStoreDetailsMapButtonOpensNothing() {
        // Precondition: the test host reports that Play services are not available.
        assertNotEquals(ConnectionResult.SUCCESS, GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(host))
        Router.build("routingO2OStoreDetailFragment").withBundle { putString("storeLocation", "Main Street store") }.navigate(host, null)
        // The intent that navigate started is used to build the store detail screen itself.
        val screen = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        screen.findViewById<View>(R.id.o2o_store_detail_map).performClick()
        // The map click starts no activity.
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
