/*
 * Opens the third-party login's phone verification step through the router and checks the phone
 * check. A free number gets a confirmation that leads to the checksum step, a taken or invalid
 * number gets an alert, and cancelling ends the login flow. PhoneVerifyResultHandler routes each
 * return code to a step, an input error or an alert. Navigation is read back from the intent each
 * step starts, with the target route in targetName and its arguments in targetArguments.
 */
package app.login.phoneverify

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.StubServer
import testsupport.idleMainUntil

@RunWith(RobolectricTestRunner::class)
class PhoneCheckTest {
    private lateinit var screen: ContentFragmentHolderActivity
    private lateinit var fragment: LoginThirdPartyPhoneVerifyFragment

    /** The phone step, opened by its route as the login does. */
    @Before
    fun open() {
        StubServer.ensureStarted()
        val host = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java).setup().get()
        // The original route goes into the bundle so that it can be passed on to the next step.
        Router.build(LoginThirdPartyPhoneVerifyFragment.ROUTE_KEY)
            .withBundle { putString("thirdPartyAuthToken", "fb-token-1"); putParcelable("original", RouteMeta("shop.cart")) }
            .navigate(host, null)
        screen = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        fragment = screen.supportFragmentManager.findFragmentByTag(LoginThirdPartyPhoneVerifyFragment.ROUTE_KEY) as LoginThirdPartyPhoneVerifyFragment
    }

    /**
     * Types the number, clicks the input's third sibling view and waits for an alert. The progress
     * dialog must already be hidden by the time the alert appears.
     */
    private fun check(phone: String): AlertDialog {
        fragment.getPhoneNumberInput().editText.setText(phone)
        (fragment.getPhoneNumberInput().parent as android.view.ViewGroup).getChildAt(2).performClick()
        idleMainUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertFalse(AbstractLoginFragment.getProgressDialog().isShowing)
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()

    /** The route that the phone step opened next, as (key, args). */
    private fun nextScreen(): Pair<String?, Bundle> {
        var intent: Intent? = null
        idleMainUntil { shadowOf(screen).nextStartedActivity?.also { intent = it } != null }
        return intent!!.getStringExtra("targetName") to intent!!.getBundleExtra("targetArguments")!!
    }

    @Test
    fun aFreeNumberIsConfirmedAndSentToTheChecksumStep() {
        val confirm = check("0911222333")
        assertEquals("A verification code will be sent to this number. Continue?", confirm.message())
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val (key, args) = nextScreen()
        assertEquals("routingLoginChecksumFragment", key)
        assertEquals("0911222333", args.getString("argument"))
        assertEquals("Register", args.getString("verifyType"))
        // A free number registers, so isExistingUser is false, and the original route is passed on
        // unchanged.
        assertFalse(args.getBoolean("isExistingUser"))
        assertEquals("shop.cart", args.getParcelable<RouteMeta>("original")!!.key)
    }

    @Test
    fun aTakenOrInvalidNumberIsAnAlertAndCancelEndsTheFlow() {
        val taken = check("0912345678")
        assertEquals("this number is already registered", taken.message())
        // Clicking the alert's button closes it.
        taken.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(taken.isShowing)

        // A two-digit number is rejected with its own message.
        assertEquals("invalid phone number", check("12").message())

        val confirm = check("0911222333")
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(confirm.isShowing)
        // Cancelling the confirmation marks the shared login flow as cancelled.
        assertTrue(AbstractLoginFragment.getLoginFlow().isCancelled)
    }

    @Test
    fun verifyResultsRouteToTheirSteps() {
        // The handler is called directly with return codes, and each expected route is read back
        // as an intent.
        val handler = PhoneVerifyResultHandler(fragment, "0912345678")
        // API3214 leads to the checksum step as an existing user without the login option, while
        // API3001 turns the login option on.
        handler(ReturnCode("API3214", ""))
        val (key, args) = nextScreen()
        assertEquals("routingLoginChecksumFragment", key)
        assertTrue(args.getBoolean("isExistingUser"))
        assertFalse(args.getBoolean("isShowLoginOption"))

        handler(ReturnCode("API3001", ""))
        assertTrue(nextScreen().second.getBoolean("isShowLoginOption"))

        // API3213 goes to the main login step, API3212 puts its message under the input, and
        // API3219 shows its message in an alert.
        handler(ReturnCode("API3213", ""))
        assertEquals("routingLoginMainFragment", nextScreen().first)

        handler(ReturnCode("API3212", "invalid phone number"))
        assertEquals("invalid phone number", fragment.getPhoneNumberInput().errorText.text.toString())

        handler(ReturnCode("API3219", "bound to another account"))
        assertEquals("bound to another account", (ShadowDialog.getLatestDialog() as AlertDialog).message())
    }
}
