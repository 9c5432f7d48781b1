/*
 * Implements LoginSession on top of several preference stores that are created once per instance
 * from the application context. The read methods report login state, login type, phone, country
 * code and last login version. clearLoginData signs a member out by wiping profile keys, the
 * session store, auth cookies on every configured host, country and member-zone settings, the
 * cached card image and the Facebook login. It then updates observers. navigateToMain returns to
 * the main screen and opens the login flow.
 */
package session

import android.app.Application
import android.content.Context
import android.content.Intent
import android.webkit.CookieManager
import com.facebook.appevents.AppEventsLogger
import com.facebook.login.LoginManager
import com.google.gson.Gson
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.LoginType
import com.torlanix.base.config.MemberFeatureFlags
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.event.SideBarBrivaNorBadgeEvent
import com.torlanix.brivanor.v2.BrivaNorPreferences
import com.torlanix.product.ProductLoginState
import com.torlanix.utils.AuthTokenUtils
import com.torlanix.utils.QuantumCookieSetting
import com.useinsider.insider.f2_2
import i7.ServerHosts
import java.io.File
import loginpref.LoginPreferences
import app.tag.FacebookComponent
import l4.AppPreferences
import l4.CountrySettings
import l4.BrivaNorSettings
import app.router.routes.RouterFactory
import resources.AppInstances
import resources.LoginKeyRemover
import n3.LoginRouteConfig
import n3.MemberCountLiveData
import n3.SessionStore
import p2.AnalyticsTracker
import app.brivanor.v3.MemberPreferences
import qr.EventDispatcher
import app.route.RouteFactory
import z3.LoginSession
import app.widget.barcode.BarcodeWidgetStateWriter

internal class UserSession(
    private val context: Application,
    private val fbComponent: FacebookComponent
) : LoginSession {
    private val appPrefsHolder = AppPreferences.from(context)
    private val memberPrefs = MemberPreferences(context)
    private val loginPrefs = LoginPreferences(context)
    private val brivaNorSettings = BrivaNorSettings.getInstance(context)

    /**
     * Login state rests only on whether an auth token is stored, and any non-null token counts as
     * logged in.
     */
    override fun isLoggedIn() = appPrefsHolder.getAuthToken() != null
    override fun isOnboardingDone() = loginPrefs.isOnboardingDone()

    /**
     * Both checks compare the stored type's value with the enum's value, so a stored value matches
     * any type that carries the same number.
     */
    override fun isTorlanixMember() = loginPrefs.getLoginType().value == LoginType.Torlanix.value
    override fun isThirdPartyLogin() = loginPrefs.getLoginType().value == LoginType.ThirdParty.value
    /**
     * The Elvis fallbacks keep these returns non-null even though getString is typed as nullable,
     * and a missing key yields the default.
     */
    override fun getCellPhone() = loginPrefs.prefs.getString("torlaNixCellPhone", "") ?: ""
    override fun getCountryCode() = loginPrefs.prefs.getString("com.torlanix.country.code", "886") ?: "886"
    override fun isThirdPartyCheck() = loginPrefs.isThirdPartyCheck()
    /**
     * Returns the stored version with every "v" removed, so "v5.12.0" becomes "5.12.0". A missing
     * key, or an exception during the read, yields "0".
     */
    override fun getLastLoginVersion(): String {
        var version = "0"
        try {
            version = loginPrefs.prefs.getString("com.torlanix.module.login.last.login.version", "0") ?: version
            version = version.replace("v", "")
        } catch (e: Exception) {
        }
        return version
    }
    override fun saveLastLoginVersion() {
        loginPrefs.prefs.edit().putString("com.torlanix.module.login.last.login.version", AppConfig.getVersionName()).commit()
    }

    override fun clearLoginData() {
        // All member profile keys are removed in one batched edit, which is applied
        // asynchronously.
        val memberPrefsEditor = memberPrefs.sharedPreferences.edit()
        memberPrefsEditor.remove("com.login.member.typedef")
        memberPrefsEditor.remove("com.login.member.fullname")
        memberPrefsEditor.remove("com.login.member.gender")
        memberPrefsEditor.remove("com.login.member.einvoicecarrier")
        memberPrefsEditor.remove("com.login.member.barcode")
        memberPrefsEditor.remove("com.login.member.barcodetype")
        memberPrefsEditor.remove("com.login.member.first.name")
        memberPrefsEditor.remove("com.login.member.last.name")
        memberPrefsEditor.remove("com.login.member.email")
        memberPrefsEditor.remove("com.login.member.birthday")
        memberPrefsEditor.remove("com.login.member.cellphone")
        memberPrefsEditor.remove("com.login.member.country.code")
        memberPrefsEditor.remove("com.login.member.country.profile.id")
        memberPrefsEditor.remove("com.login.member.default.card.code")
        memberPrefsEditor.apply()

        val loginKeyRemover = LoginKeyRemover()
        loginKeyRemover.remove("com.login.member.member.cardid")
        loginKeyRemover.remove("com.login.member.member.id")
        loginKeyRemover.remove("com.torlanix.member.vip.member.code")
        val appConfig = AppConfig
        appConfig.setLoginAccount("")
        // postValue lets this run from any thread, and observers receive 0 later on the main
        // thread.
        MemberCountLiveData.count.postValue(0)
        val sessionStore = SessionStore(AppInstances.applicationContext)
        // apply updates the in-memory preferences at once, so the reload that follows already sees
        // the cleared store.
        sessionStore.prefs.edit().clear().apply()
        sessionStore.reload()
        appPrefsHolder.prefs.edit().remove("com.torlanix.cookie.auth").commit()
        // Overwrite the auth cookie on every known host
        CookieManager.getInstance().setCookie(ServerHosts.getApiHost(), "AUTH" + AuthTokenUtils.getEmptyCookieValue())
        CookieManager.getInstance().setCookie(ServerHosts.getWebHost(), "AUTH" + AuthTokenUtils.getEmptyCookieValue())
        // Custom and shop domains are optional. An empty value means none is configured, so no
        // cookie is set for that domain.
        if (appConfig.getCustomDomain().isNotEmpty())
            CookieManager.getInstance().setCookie(appConfig.getCustomDomain(), "AUTH" + AuthTokenUtils.getEmptyCookieValue())
        if (AppConfig.getShopDomain().isNotEmpty())
            CookieManager.getInstance().setCookie(AppConfig.getShopDomain(), "AUTH" + AuthTokenUtils.getEmptyCookieValue())

        val memberFeature = MemberFeatureFlags(context)
        // The extra domains get the same empty AUTH cookie as the fixed hosts, but only when the
        // member feature flag is on.
        if (memberFeature.isEnabled()) {
            val quantumCookieSetting = QuantumCookieSetting(context)
            quantumCookieSetting.domains.value.forEach { url ->
                CookieManager.getInstance().setCookie(url, "AUTH" + AuthTokenUtils.getEmptyCookieValue())
            }
        }

        CountrySettings(context).apply {
            country = ""
            phoneCountryCode = ""
        }
        f2_2.a = null
        loginPrefs.prefs.edit().remove("torlaNixCellPhone").commit()
        loginPrefs.prefs.edit().remove("com.torlanix.country.code").commit()
        // isTorlanixMember and isThirdPartyLogin read this login type, so resetting it to None's
        // value changes what they report.
        loginPrefs.prefs.edit().putInt("com.torlanix.login.loginType", LoginType.None.value).commit()
        // Clears Facebook app-event user data and logs out of the Facebook login SDK, so the next
        // login does not reuse the previous account.
        AppEventsLogger.newLogger(context)
        AppEventsLogger.clearUserData()
        LoginManager.getInstance().logOut()

        // Resets the member level, card binding, VIP flag, and card and store details. The
        // delivery history is overwritten with the JSON of an empty list, "[]", rather than
        // removed.
        brivaNorSettings.apply {
            memberLevel = 0
            isMemberCardBound = false
            isVipMember = false
            memberCardNumber = ""
            memberCardName = ""
            retailStoreId = ""
            retailStoreName = ""
            setDeliveryStoreId("")
            setDeliveryStoreName("")
            getPreferences().edit()
                .putString("com.torlanix.shareprefs.px.retail.store.delivery.history.address", Gson().toJson(emptyList<Any>()))
                .commit()
        }
        BrivaNorPreferences.getPreferences().edit().clear().apply()

        val filesDir = AppInstances.applicationContext.getDir("imageDir", Context.MODE_PRIVATE)
        // delete returns false without throwing when no cached card image exists.
        File(filesDir, "membercard.png").delete()
        AuthTokenUtils.clearAuthData(context)
        // Notifications come after all data is cleared, so listeners see the signed-out state:
        // first the badge event, then analytics user info set to nulls, then the product login
        // flag posted as false.
        EventDispatcher.getDefault().post(SideBarBrivaNorBadgeEvent())

        AnalyticsTracker.getInstance().setUserInfo(context, null, null, null)
        ProductLoginState.isLoggedIn.postValue(false)
        BarcodeWidgetStateWriter.refresh(context)
    }

    /**
     * Both branches first add FLAG_ACTIVITY_CLEAR_TOP to the main route. When LoginRouteConfig is
     * enabled, only a login route built from that route is launched, with SINGLE_TOP. Otherwise
     * the main screen launches first and the login route starts on top of it.
     */
    override fun navigateToMain(context: Context) {
        RouterFactory.mainActivityRoute(MainActivityArgs(null))
            .run {
                withInfo { activity(ClearTopFlagSetter()) }
                if (LoginRouteConfig.isEnabled()) {
                    val loginRoute = RouteFactory.loginMainRouteWithOptions(this)
                    loginRoute.withInfo { activity { addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP) } }
                    loginRoute.navigate(context, null)
                } else {
                    this.navigate(context, null)
                    RouteFactory.loginMainRouteWithOptions(this)
                        .navigate(context, null)
                }
            }
    }

    override fun notifyUserLoggedIn() {
        // Subscribers receive a plain String event rather than a typed event class.
        EventDispatcher.getDefault().post("onUserLoggedIn")
    }

    override fun onSessionIdle() {
    }
}
