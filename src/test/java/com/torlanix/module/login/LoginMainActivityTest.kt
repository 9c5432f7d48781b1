/*
 * Runs one long flow from MainActivity against StubServer. A guest passes the welcome page and
 * routes to the member zone, which opens the login form. Failed logins are checked, then a
 * successful login that stores the member id and app version and leads to the member zone's
 * content. From there the wallet activity is opened to test passcode retries, a payment code, the
 * card management page and a top-up that reaches the web payment page. Most steps wait on the main
 * looper because responses and navigation arrive asynchronously.
 */
package com.torlanix.module.login

import android.app.Activity
import android.net.Uri
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.brivanor.v3.MemberPreferences
import app.ui.Navigator2
import com.garravio.sdk.wallet.GetGrantClick
import com.garravio.sdk.wallet.GrantViewModel
import com.garravio.sdk.wallet.PageActionClick
import com.garravio.sdk.wallet.PasscodeFragment
import com.garravio.sdk.wallet.StoredValueFragment
import com.garravio.sdk.wallet.StoredValueViewModel
import com.garravio.sdk.wallet.WalletActivity
import com.garravio.sdk.wallet.WalletFragment2
import com.garravio.sdk.wallet.WebPaymentFragment
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.nineyirouter.Router
import com.torlanix.widget.action.ActionGotoBrivaNor
import loginpref.LoginPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import resources.AppInstances
import testsupport.StubServer
import testsupport.idleMainUntil
import welcomepage.WelcomePageActivity

/** Fills the login form and taps its button. */
internal fun LoginMainFragment.logIn(account: String, password: String) {
    // Clearing the message first means a later wait for non-empty text sees only the new result;
    // the click goes to the single Button that is a direct child of the form root, and single()
    // fails if there are none or several.
    this.account.setText(account)
    this.password.setText(password)
    message.text = ""
    (requireView() as android.view.ViewGroup)
        .let { form -> (0 until form.childCount).map(form::getChildAt).filterIsInstance<Button>().single() }.performClick()
}

/** From the app's start: a guest opens the member zone, logs in, lands in it, and opens the member's wallet. */
@RunWith(RobolectricTestRunner::class)
class LoginMainActivityTest {
    /**
     * The getter re-reads the Application on each access, since Robolectric creates a new one for
     * every test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The port comes from api_base_url, so requests the app builds from that string reach the
        // server.
        StubServer.ensureStarted(Uri.parse(app.getString(R.string.api_base_url)).port)
        // The factory keeps the first test's Application (the welcome page's view model writes the settings through it).
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: android.content.Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    @Test
    fun aGuestLogsInFromTheMemberZoneLandsInItAndOpensTheMembersWallet() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // MainActivity opens the welcome page once a process; a test that ran before in this one took that turn.
        val welcome = open(shadowOf(main).nextStartedActivity ?: android.content.Intent(main, WelcomePageActivity::class.java))
        // The welcome page must finish before the member zone is routed from MainActivity.
        idleMainUntil { welcome.isFinishing }
        Router.build(ActionGotoBrivaNor.MEMBER_ZONE_ROUTE).navigate(main, null)
        // As a guest, routing to the member zone starts the login activity.
        val login = open(shadowOf(main).nextStartedActivity) as LoginMainActivity
        val form = login.supportFragmentManager.fragments.single() as LoginMainFragment

        form.logIn("mei.lin@shop.example", "")
        // An empty password only shows a toast.
        assertEquals(app.getString(R.string.login_empty_field), ShadowToast.getTextOfLatestToast())
        form.logIn("mei.lin@shop.example", "wrong")
        idleMainUntil { form.message.text.isNotEmpty() }
        // A wrong password shows the server's message and leaves the session logged out.
        assertEquals("wrong account or password", form.message.text.toString())
        assertFalse(AppInstances.loginSession.isLoggedIn())
        // The login preferences outlive a test in this process: no version is kept before this login.
        LoginPreferences(app).prefs.edit().remove("com.torlanix.module.login.last.login.version").commit()
        form.logIn("mei.lin@shop.example", "gold-1001")
        idleMainUntil { login.isFinishing }
        assertTrue(AppInstances.loginSession.isLoggedIn())
        // The member id 1001 comes from the successful login.
        assertEquals(1001L, MemberPreferences(app).memberId)
        // The login records the app version that the manifest gives.
        assertEquals(app.packageManager.getPackageInfo(app.packageName, 0).versionName, AppInstances.loginSession.getLastLoginVersion())

        // On success, the login activity finishes and starts the holder with the member zone.
        val holder = open(shadowOf(login).nextStartedActivity) as ContentFragmentHolderActivity
        val zone = holder.supportFragmentManager.fragments.single() as BrivaNorFragmentV3
        idleMainUntil { zone.content.text.contains("Stamp points") }
        // The content text is the assertion message, so a failure prints what the zone actually
        // shows.
        assertTrue(zone.content.text.toString(), zone.content.text.contains("Stamp points: 7, balance points: 460"))
        assertTrue(zone.viewModel.state.data.personalInfo.card!!.imageUrl.endsWith("/s3/member-card/1/3.png"))

        // Each read pops one recorded for-result start; the loop drains them so the wait below
        // sees only the wallet's.
        while (shadowOf(holder).nextStartedActivityForResult != null) Unit
        val found = ArrayList<android.view.View>()
        // The wallet button is found by its label text.
        zone.requireView().findViewsWithText(found, app.getString(R.string.member_zone_wallet), android.view.View.FIND_VIEWS_WITH_TEXT)
        (found.single() as Button).performClick()
        idleMainUntil { shadowOf(holder).peekNextStartedActivityForResult() != null }
        val wallet = open(shadowOf(holder).nextStartedActivityForResult.intent) as WalletActivity
        // Returns the fragment currently in the wallet's Navigator2 container.
        fun page(): Fragment? = wallet.supportFragmentManager.findFragmentById(Navigator2.containerId)
        fun passcode(code: String) {
            idleMainUntil { (page() as? PasscodeFragment)?.isResumed == true }
            // Each digit character becomes its int value, for example '7' - '0' = 7.
            code.forEach { (page() as PasscodeFragment).add(it - '0') }
        }
        idleMainUntil { page()?.isResumed == true }
        val pay = page()!!
        val payModel = ViewModelProvider(pay)[StoredValueViewModel::class.java]
        // The stored value page is ready once its deposit UUID SV-1001 has loaded.
        idleMainUntil { payModel.depositUUID.value == "SV-1001" }

        // Asking for a grant opens the passcode screen; 000000 is rejected with a Wrong passcode
        // title and no code image.
        GetGrantClick(payModel)()
        passcode("000000")
        idleMainUntil { (page() as PasscodeFragment).title.value.startsWith("Wrong passcode") }
        assertNull(payModel.codeImage.value)
        passcode("112358")
        // The right passcode returns to the pay page with a code image value of 12 digits.
        idleMainUntil { page() === pay && payModel.codeImage.value != null }
        assertTrue(payModel.codeImage.value!!.matches(Regex("\\d{12}")))

        // Reuses found after clearing it, then opens card management, which must list both cards.
        pay.requireView().findViewsWithText(found.apply { clear() }, app.getString(R.string.pay_offline_manage_entry), android.view.View.FIND_VIEWS_WITH_TEXT)
        found.single().performClick()
        idleMainUntil { page() is WalletFragment2 && texts(page()!!.requireView()).containsAll(listOf("VISA 1111 ✓", "JCB 3566")) }
        // Back returns to the pay page, which must resume.
        wallet.onBackPressedDispatcher.onBackPressed()
        idleMainUntil { page() === pay && pay.isResumed }

        // The page action also asks for the passcode and then opens the top-up page, whose balance
        // is NT$460.
        PageActionClick(pay)()
        passcode("112358")
        idleMainUntil { (page() as? StoredValueFragment)?.isResumed == true }
        val topUp = ViewModelProvider(page()!!)[GrantViewModel::class.java]
        idleMainUntil { topUp.screenState.value != null }
        assertEquals("NT$460", topUp.screenState.value!!.balance)
        // Paying moves the wallet to its web payment page.
        topUp.pay()
        idleMainUntil { page() is WebPaymentFragment }
    }

    /**
     * Collects the text of every TextView in the subtree depth-first; other leaf views add
     * nothing.
     */
    private fun texts(view: android.view.View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
