/*
 * Robolectric tests of the login checksum step, run against a local stub server. Each test reaches
 * the step through its route from a started holder activity, types a code, clicks the verify
 * button and polls the main looper until an expected outcome shows. The tests rely on the phone
 * number sent as sessionInfo and on the typed code to get different outcomes: a wrong-code
 * message, a verified message, a login that finishes the holder, or an expired dialog that leads
 * to the login form. Tests that check the return target first route to the member zone, which
 * opens LoginMainActivity, so the flow has a route to go back to once the member is logged in.
 */
package com.torlanix.module.login.checksum

import android.net.Uri
import android.os.Looper
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import app.route.RouteFactory
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.login.LoginMainFragment
import com.torlanix.module.login.logIn
import com.torlanix.nineyirouter.Router
import com.torlanix.widget.action.ActionGotoBrivaNor
import l4.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.StubServer
import testsupport.idleMainUntil

@RunWith(RobolectricTestRunner::class)
class LoginChecksumTest {
    /**
     * A getter rather than a stored value, so each access reads the application Robolectric built
     * for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The port comes from the app's API base URL resource, so the app's own requests reach the
        // stub server.
        StubServer.ensureStarted(Uri.parse(app.getString(R.string.api_base_url)).port)
    }

    /** Opens the checksum step by its route from the app's start, for the code sent to sessionInfo. */
    private fun open(sessionInfo: String): Pair<ContentFragmentHolderActivity, LoginChecksumFragment> {
        // This activity only serves as the caller of the route; the step itself runs in a second
        // holder built from the intent the route starts.
        val start = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java).setup().get()
        // Only sessionInfo changes between tests; the other arguments stay fixed.
        RouteFactory.loginChecksumRoute(null, 0, sessionInfo, "Phone", false, true, null, false).navigate(start, null)
        // The shadow records the intent the route started, and that intent builds the holder that
        // shows the step.
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()
        // single() fails the test unless the holder shows exactly one fragment.
        return holder to holder.supportFragmentManager.fragments.single() as LoginChecksumFragment
    }

    /**
     * Waits up to 400 rounds of idling plus a 25 ms sleep, about 10 s, for shows() to turn true;
     * the sleep gives the request time to come back before the next idle runs its callbacks.
     */
    private fun LoginChecksumFragment.verify(code: String, shows: () -> Boolean) {
        mEtChecksum.editText.setText(code)
        val found = ArrayList<android.view.View>()
        // The button is found by its label text, and single() requires exactly one view with that
        // label.
        requireView().findViewsWithText(found, getString(R.string.login_checksum_verify), android.view.View.FIND_VIEWS_WITH_TEXT)
        (found.single() as Button).performClick()
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shows()) return
            Thread.sleep(25)
        }
        // The failure quotes the step's message view so a stuck run shows what the screen said.
        throw AssertionError("no outcome: " + message.text)
    }

    @Test
    fun theCodeIsCheckedAndAWrongOneSaysSo() {
        val (_, step) = open("0912000111")
        // A wrong code ends with the server's message filling the message view.
        step.verify("111111") { step.message.text.isNotEmpty() }
        assertEquals("wrong code", step.message.text.toString())
        // The same step accepts a second try after a failed one and then shows the verified
        // string.
        step.verify("246810") { step.message.text.toString() == step.getString(R.string.login_checksum_verified) }
    }

    @Test
    fun aVerifiedCodeThatLogsTheMemberInOpensTheRouteThatSentThemToLogIn() {
        val start = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java).setup().get()
        // With no login, the member-zone route starts LoginMainActivity; setting it up below
        // leaves that route as the flow's target.
        Router.build(ActionGotoBrivaNor.MEMBER_ZONE_ROUTE).navigate(start, null)
        Robolectric.buildActivity(LoginMainActivity::class.java, shadowOf(start).nextStartedActivity).setup()
        val (holder, step) = open("0912000222")
        // Success finishes the step's holder.
        step.verify("135791") { holder.isFinishing }
        assertEquals("token-gold", AppPreferences.from(app).getAuthToken())
        // The next activity the holder starts carries the member-zone route in its targetName
        // extra.
        assertEquals(ActionGotoBrivaNor.MEMBER_ZONE_ROUTE, shadowOf(holder).nextStartedActivity.getStringExtra("targetName"))
    }

    @Test
    fun anExpiredVerificationOpensTheLoginFormWhereTheMemberLogsInAndLandsWhereTheFlowBegan() {
        val start = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java).setup().get()
        Router.build(ActionGotoBrivaNor.MEMBER_ZONE_ROUTE).navigate(start, null)
        Robolectric.buildActivity(LoginMainActivity::class.java, shadowOf(start).nextStartedActivity).setup()
        val (holder, step) = open("0999000999")
        // For this number the verification ends in a dialog rather than a message.
        step.verify("246810") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The form opens in a new holder, built from the intent the step's holder started.
        val login = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(holder).nextStartedActivity).setup().get()
        val form = login.supportFragmentManager.fragments.single() as LoginMainFragment
        // The form starts with the number from the checksum step already filled in.
        assertEquals("0999000999", form.account.text.toString())

        form.logIn("mei.lin@shop.example", "wrong")
        idleMainUntil { form.message.text.isNotEmpty() }
        // A wrong password keeps the form open with the server's error.
        assertEquals("wrong account or password", form.message.text.toString())
        form.logIn("mei.lin@shop.example", "gold-1001")
        idleMainUntil { login.isFinishing }
        assertEquals("token-gold", AppPreferences.from(app).getAuthToken())
        // After the correct password the form's holder finishes and starts the member-zone route,
        // the one the flow began with.
        assertEquals(ActionGotoBrivaNor.MEMBER_ZONE_ROUTE, shadowOf(login).nextStartedActivity.getStringExtra("targetName"))
    }
}
