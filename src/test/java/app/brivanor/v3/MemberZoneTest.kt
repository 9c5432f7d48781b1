/*
 * Robolectric tests that drive the member zone screen against a stub backend. Each test logs a
 * member in by writing preferences, opens the zone through its router route and waits on the main
 * looper for expected text. It then presses buttons by their label and checks the text, dialogs,
 * started intents, preferences and view-model state. The tests expect different member ids to give
 * different answers: 1001 and 1003 are two members, while 9999 and 1004 give server errors. The
 * last test runs the error-handling flows directly, without the screen.
 */
package app.brivanor.v3

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.base.config.MemberConfig
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.brivanor.linebind.LineBindingEntryDialogFragment
import com.torlanix.brivanor.linebind.LineBindingPrivacyDialog
import com.torlanix.brivanor.linebind.LineBindingResultPopup
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.nineyirouter.Router
import errorcode.ErrorCodes
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import l4.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import p2.GaTracker
import testsupport.StubServer
import wallet.WalletViewModel

@RunWith(RobolectricTestRunner::class)
class MemberZoneTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Kept so that one test can recreate the holder activity; holder and zone are reassigned
     * whenever a zone is opened or recreated.
     */
    private lateinit var holderController: ActivityController<ContentFragmentHolderActivity>
    private lateinit var holder: ContentFragmentHolderActivity
    private lateinit var zone: BrivaNorFragmentV3

    @Before
    fun setUp() {
        // The stub listens on the port of the app's configured API base URL, so the app's requests
        // to that URL reach it. It is ensured before every test.
        StubServer.ensureStarted(Uri.parse(app.getString(R.string.api_base_url)).port)
    }

    /**
     * Logging in is only preference writes: the auth token "token-<id>" and the member id.
     * commit() writes synchronously, and because of && the member id is written only if the first
     * commit returned true.
     */
    private fun logIn(memberId: Long) =
        AppPreferences.from(app).prefs.edit().putString(AppPreferences.KEY_AUTH, "token-$memberId").commit() &&
        app.getSharedPreferences(MemberPreferences.NAME, Context.MODE_PRIVATE).edit().putLong(MemberPreferences.KEY_MEMBER_ID, memberId).commit()

    /**
     * Polls up to 1200 times, 25 ms apart, so about 30 seconds of waiting at most. Each round
     * first runs the pending main-looper tasks, where results are delivered to the screen.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(1200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        // On a timeout the message carries the zone's loading state, text and error, and the error
        // becomes the assertion's cause. Before zone is set, the suffix is empty and there is no
        // cause.
        throw AssertionError("timed out waiting for $what: " + (if (::zone.isInitialized) "${zone.viewModel.loadingState.value} ${zone.content.text} ${zone.viewModel.errorState.value}" else ""), if (::zone.isInitialized) zone.viewModel.errorState.value else null)
    }

    /** Opens the member zone by its route from the app's start, as the logged-in member. */
    private fun openZone(memberId: Long, shows: String) {
        logIn(memberId)
        val start = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java).setup().get()
        // Navigating from a throwaway holder only records the started intent. The second holder is
        // built from that intent, so the zone gets the same route arguments it gets in the app.
        Router.build("com.torlanix.base.router.args.BrivaNorFragmentEntryV3").navigate(start, null)
        holderController = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(start).nextStartedActivity).setup()
        holder = holderController.get()
        zone = holder.supportFragmentManager.fragments.single() as BrivaNorFragmentV3
        waitFor(shows) { zone.content.text.contains(shows) }
    }

    private val text get() = zone.content.text.toString()

    /**
     * findViewsWithText collects every view showing the label's text. single() demands exactly one
     * match, and the cast demands a Button. Idling afterwards lets the work posted by the click
     * run.
     */
    private fun click(label: Int) {
        val found = ArrayList<android.view.View>()
        zone.requireView().findViewsWithText(found, app.getString(label), android.view.View.FIND_VIEWS_WITH_TEXT)
        (found.single() as Button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Only dialogs that are currently showing count, so a dismissed or not yet shown one yields
     * null; the tests rely on this to wait for a popup to open or close.
     */
    private inline fun <reified T : DialogFragment> dialog(): T? =
        zone.childFragmentManager.fragments.filterIsInstance<T>().lastOrNull { it.dialog?.isShowing == true }

    private fun DialogFragment.positive() {
        (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun memberZoneShowsTheMembersCardDataAndSavesTheVipData() {
        openZone(1001, "Mei Lin")
        assertTrue(text, text.contains("Mei Lin (Gold)"))
        assertTrue(text, text.contains("Card GOLD-1001: 1200 points, worth 120"))
        assertTrue(text, text.contains("Stamp points: 7, balance points: 460"))
        // The card image is checked on the view model's state by its path suffix, because the
        // screen text does not carry it.
        assertTrue(zone.viewModel.state.data.personalInfo.card!!.imageUrl.endsWith("/s3/member-card/1/3.png"))
        assertTrue(text, text.contains("Loyalty points: 350"))
        assertTrue(text, text.contains("Tote bag"))
        assertTrue(text, text.contains("Birthday present: {\"memberCardTypeId\":2,\"status\":"))
        assertTrue(text, text.contains("Store trades: {\"trades\":4"))
        assertTrue(text, text.contains("Reward point list: true"))
        assertTrue(text, text.contains("LINE binding enabled: true, bound: false"))
        // Opening the zone must also store the member's name and default card code in preferences,
        // not only show them.
        val member = app.getSharedPreferences(MemberPreferences.NAME, Context.MODE_PRIVATE)
        assertEquals("Mei Lin", member.getString("com.login.member.fullname", null))
        assertEquals("GOLD-1001", app.getSharedPreferences(LoginPreference.NAME, Context.MODE_PRIVATE)
            .getString("com.login.member.default.card.code", null))
    }

    @Test
    fun reloadLoadsTheMemberZoneAgain() {
        openZone(1001, "Mei Lin")
        // The stored member is switched without reopening the zone, which shows that reload
        // re-reads the login state instead of reusing the first load's member.
        logIn(1003)
        click(R.string.member_zone_reload)
        waitFor("the other member") { text.contains("Wei Chen (Silver)") }
        assertTrue(text, text.contains("LINE binding enabled: true, bound: true"))
    }

    @Test
    fun logoutClearsTrackerDataAndSessionAndOpensLogin() {
        openZone(1001, "Mei Lin")
        click(R.string.member_zone_logout)
        // The last tracked event must be the logout action. The session must be cleared both in
        // member preferences (id 0) and for LoginInterceptor.
        assertEquals(listOf("UI action", "Member", "Logout"), GaTracker.events.last())
        assertEquals(0L, MemberPreferences(app).memberId)
        assertFalse(LoginInterceptor.isLoggedIn())
        assertEquals(LoginMainActivity::class.java.name, shadowOf(holder).nextStartedActivity.component!!.className)
    }

    @Test
    fun lineBindingShowsPrivacyThenTheJoiningRewardOnceThenTheCoupon() {
        openZone(1001, "bound: false")
        // Round 0 expects the joining-reward message and round 1 the coupon message, both with the
        // same reward text, so the joining reward is shown only for the first binding.
        repeat(2) { round ->
            waitFor("the zone") { zone.viewModel.loadingState.value?.isLoading == false && zone.viewModel.repo.brivaNorData.isLineBindingEnabled }
            click(R.string.member_zone_line_binding)
            dialog<LineBindingEntryDialogFragment>()!!.positive()
            dialog<LineBindingPrivacyDialog>()!!.positive()
            waitFor("the result popup") { dialog<LineBindingResultPopup>() != null }
            val popup = dialog<LineBindingResultPopup>()!!
            val message = app.getString(if (round == 0) R.string.member_zone_line_joining_reward else R.string.member_zone_line_binding_coupon, "100 points, Welcome coupon")
            assertEquals(message, popup.message)
            popup.positive()
            waitFor("the popup to close") { dialog<LineBindingResultPopup>() == null }
        }
        openZone(1003, "bound: true")
        click(R.string.member_zone_line_binding)
        assertNull(dialog<LineBindingEntryDialogFragment>())
    }

    @Test
    fun aLineBindingDialogRecreatedWithTheScreenClosesAndTheButtonOpensItAgain() {
        openZone(1001, "bound: false")
        waitFor("the zone") { zone.viewModel.loadingState.value?.isLoading == false && zone.viewModel.repo.brivaNorData.isLineBindingEnabled }
        click(R.string.member_zone_line_binding)
        // Recreating the holder stands for a configuration change. The restored entry dialog must
        // be gone, and the button must still open it afterwards.
        holder = holderController.recreate().get()
        zone = holder.supportFragmentManager.fragments.single() as BrivaNorFragmentV3
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(dialog<LineBindingEntryDialogFragment>())
        click(R.string.member_zone_line_binding)
        dialog<LineBindingEntryDialogFragment>()!!.positive()
        assertNotNull(dialog<LineBindingPrivacyDialog>())
    }

    @Test
    fun memberPhotoCameraAlbumUploadAndDelete() {
        openZone(1001, "Mei Lin")
        val activity = shadowOf(holder)
        click(R.string.member_zone_photo_camera)
        // The first camera press only asks for the permission; after it is granted, the second
        // press starts the capture intent.
        assertEquals(Manifest.permission.CAMERA, activity.lastRequestedPermission.requestedPermissions.single())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        click(R.string.member_zone_photo_camera)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, activity.nextStartedActivityForResult.intent.action)
        click(R.string.member_zone_photo_album)
        assertEquals(MediaStore.ACTION_PICK_IMAGES, activity.nextStartedActivityForResult.intent.action)

        // Uploads are called directly, bypassing the picker. Three bytes succeed and the photo's
        // URL appears, while an empty array ends in a 400 answer with its error code.
        zone.viewModel.uploadPhoto(byteArrayOf(1, 2, 3))
        waitFor("the uploaded photo") { text.contains("s3/member-photo/1001.jpg") }
        zone.viewModel.uploadPhoto(ByteArray(0))
        waitFor("the upload error") { zone.viewModel.photoResult.value != null }
        assertEquals(400, zone.viewModel.photoResult.value!!.statusCode)
        assertEquals("BN-AWS-001-01", zone.viewModel.photoResult.value!!.errorCode)

        click(R.string.member_zone_photo_delete)
        // The delete confirmation belongs to the holder activity's fragments, not the zone's, so
        // dialog() would not find it.
        val confirm = holder.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        (confirm.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the photo to go") { !text.contains("s3/member-photo") && text.contains("Mei Lin") }
    }

    @Test
    fun shortcutsOpenInviteCodePointSwapAndVirtualProductRoutes() {
        openZone(1001, "Mei Lin")
        // Each call takes the next started intent off the holder's queue, so the clicks and checks
        // must come in the same order.
        fun next(): Intent = shadowOf(holder).nextStartedActivity
        click(R.string.member_zone_invite_code)
        assertEquals("com.torlanix.base.router.args.InviteCodeFragment", next().getStringExtra("targetName"))
        click(R.string.member_zone_point_swap)
        assertEquals("com.torlanix.base.router.args.PointSwapRelayWebView", next().getStringExtra("targetName"))
        click(R.string.member_zone_virtual_product)
        val virtual = next()
        assertEquals("com.torlanix.base.router.args.virtualproduct.VirtualProduct", virtual.getStringExtra("targetName"))
        assertEquals("NFTList", virtual.getBundleExtra("targetArguments")!!.getString("redirectType"))
    }

    @Test
    fun walletOpensThePayPageWithAMultipassTokenWhenItsSwitchIsOn() {
        openZone(1001, "Mei Lin")
        click(R.string.member_zone_wallet)
        // With the wallet switch off, the button only shows the unavailable alert.
        val unavailable = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.wallet_current_unavailable), unavailable.findViewById<TextView>(android.R.id.message)!!.text.toString())

        MemberConfig(app).isWalletEnabled = true
        openZone(1001, "Mei Lin")
        // Drains the queue of activities started for a result, so the next one read is the
        // wallet's.
        while (shadowOf(holder).nextStartedActivityForResult != null) Unit
        click(R.string.member_zone_wallet)
        waitFor("the wallet") { shadowOf(holder).peekNextStartedActivityForResult() != null }
        val wallet = shadowOf(holder).nextStartedActivityForResult.intent
        assertEquals("wallet-redirect://Pay", wallet.dataString)
        val launch = ViewModelProvider(holder)[WalletViewModel::class.java]
        // The token is built from the device GUID kept in the wallet view model's preferences, and
        // loading must be off once the launch is done.
        assertEquals("MP-1-" + launch.prefs.getGUID(), wallet.getStringExtra("wallet.token"))
        assertEquals("1001", wallet.getStringExtra("wallet.id"))
        assertEquals(false, launch.isLoading.value)
    }

    @Test
    fun serverErrorsOfTheVipMemberAndTradesFlowsEndTheLoadWithTheirCodesAndRetryReloads() {
        // Member 9999 makes the VIP member load fail with code 001 and marks the shared data as
        // failed. Logging in as 1001 before pressing the alert's positive button shows that retry
        // reloads for the current member.
        openZone(9999, "Member zone error")
        assertEquals("001", (zone.viewModel.errorState.value as ErrorCodes.ErrorCodeException).code)
        assertTrue(zone.viewModel.repo.brivaNorData.hasError)
        logIn(1001)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the zone after retry") { text.contains("Mei Lin") }
        openZone(1004, "Member zone error")
        // Member 1004 fails in a later flow, which is checked by its full error code rather than
        // the short code.
        assertEquals("BN-API-008-00", (zone.viewModel.errorState.value as ErrorCodes.ErrorCodeException).errorCode)
    }

    @Test
    fun displaySettingsErrorIs002AndRewardPointListEntryIsFalseOnError() = runBlocking {
        val viewModel = BrivaNorViewModelV3()
        val error = runCatching {
            flow<Any?> { vipMemberCustomLinkSettingsFlow(404) }
                .catch { VipMemberDisplaySettingsErrorHandler(viewModel)(this, it) }.first()
        }.exceptionOrNull() as ErrorCodes.ErrorCodeException
        assertEquals("002", error.code)
        assertFalse(flow<Boolean> { rewardPointListEntryFlow(404) }.catch(RewardPointListEntryFlow2()).first())
        assertTrue(flow<Boolean> { rewardPointListEntryFlow(1) }.catch(RewardPointListEntryFlow2()).first())
    }
}
