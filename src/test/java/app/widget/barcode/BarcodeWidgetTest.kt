/*
 * Checks the member barcode Glance widget end to end. Opening the member zone with a stored auth
 * token and member id writes the member's card code into a placed widget's state. The state file
 * on disk does not contain that code as plain bytes, and clearing the login returns the state to
 * Default. A second test shows that a state file which cannot be read back yields Default and can
 * be overwritten. The texts and waitFor helpers flatten rendered views to strings and poll the
 * main looper, because the state is written asynchronously.
 */
package app.widget.barcode

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.compose
import androidx.glance.appwidget.state.getAppWidgetState
import app.brivanor.v3.MemberPreferences
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.nineyirouter.Router
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import l4.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import resources.AppInstances
import testsupport.StubServer

@RunWith(RobolectricTestRunner::class)
class BarcodeWidgetTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Depth-first walk that returns every TextView's text in child order. Views that are neither
     * text nor groups contribute nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Up to 1200 rounds of idling the main looper, checking, then sleeping 25 ms: about 30 seconds
     * of sleep in total before failing with the given label.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(1200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Reads the stored widget state synchronously so it can be used inside the polling lambda.
     */
    private fun stateOf(id: androidx.glance.GlanceId) =
        runBlocking { getAppWidgetState<BarcodeWidgetUiState>(app, BarcodeWidgetStateDefinition, id) }

    @Test
    fun theMemberZoneWritesTheMembersCodeIntoAPlacedWidgetAndItsEncryptedFileAndLogoutClearsIt() = runBlocking {
        // Starts the stub server on the port of the configured API base URL, so the member zone's
        // requests reach it.
        StubServer.ensureStarted(Uri.parse(app.getString(R.string.api_base_url)).port)
        // Registers widget id 7 with this receiver's provider, which lets getGlanceIdBy(7) resolve
        // to a real Glance id.
        shadowOf(AppWidgetManager.getInstance(app))
            .addBoundWidget(7, AppWidgetProviderInfo().apply { provider = ComponentName(app, MemberBarcodeWidgetReceiver::class.java) })
        val id = GlanceAppWidgetManager(app).getGlanceIdBy(7)
        val widget = MemberBarcodeWidget()

        // The token and member id are committed synchronously before the member zone is opened, so
        // they are in place when it starts.
        AppPreferences.from(app).prefs.edit().putString(AppPreferences.KEY_AUTH, "token-1001").commit()
        app.getSharedPreferences(MemberPreferences.NAME, Context.MODE_PRIVATE).edit().putLong(MemberPreferences.KEY_MEMBER_ID, 1001).commit()
        val start = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java).setup().get()
        // Navigation only records an intent on the start activity; the holder activity is then
        // built from that recorded intent.
        Router.build("com.torlanix.base.router.args.BrivaNorFragmentEntryV3").navigate(start, null)
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()
        val zone = holder.supportFragmentManager.fragments.single() as BrivaNorFragmentV3

        var state: BarcodeWidgetUiState? = null
        // The lambda stores each read in state, so the assert below checks the exact value that
        // ended the wait.
        waitFor("the widget state") {
            state = stateOf(id)
            state != BarcodeWidgetUiState.Default
        }
        assertEquals(BarcodeWidgetUiState.Barcode("GOLD-1001"), state)
        // Composes the widget for that state and inflates the resulting RemoteViews into a
        // FrameLayout, so the visible text can be read.
        val shown = widget.compose(app, id, state = state).apply(app, FrameLayout(app))
        assertEquals(listOf("GOLD-1001"), texts(shown))
        val files = app.filesDir.resolve("datastore").listFiles { f -> f.name.startsWith("BarcodeWidget_") }!!
        // No widget state file contains the code as raw bytes.
        assertFalse(files.any { String(it.readBytes()).contains("GOLD-1001") })
        // The same code is also saved in the login preferences under the default card code key.
        assertEquals("GOLD-1001", zone.viewModel.loginPreference.sharedPreferences.getString("com.login.member.default.card.code", null))

        // Clearing the login session must reset the widget to Default, which renders the "no
        // barcode" description.
        AppInstances.loginSession.clearLoginData()
        waitFor("the logged-out state") { stateOf(id) == BarcodeWidgetUiState.Default }
        val loggedOut = widget.compose(app, id, state = BarcodeWidgetUiState.Default).apply(app, FrameLayout(app))
        assertEquals(listOf(app.getString(resources.R.string.widget_member_barcode_no_barcode_description)), texts(loggedOut))
    }

    @Test
    fun aStateFileThatNoLongerDecryptsReadsAsDefaultAndIsReplaced() = runBlocking {
        val file = BarcodeWidgetStateDefinition.getLocation(app, "lost-key")
        file.parentFile!!.mkdirs()
        // Fills the file with 64 bytes (0 through 63), which are not a valid stored state for this
        // key.
        file.writeBytes(ByteArray(64) { it.toByte() })
        val store = BarcodeWidgetStateDefinition.getDataStore(app, "lost-key")
        // Reading such a file gives Default rather than throwing.
        assertEquals(BarcodeWidgetUiState.Default, store.data.first())
        // Writing replaces the unreadable contents, and the new value reads back intact.
        store.updateData { BarcodeWidgetUiState.Barcode("7788") }
        assertEquals(BarcodeWidgetUiState.Barcode("7788"), store.data.first())
    }
}
