/*
 * The app's shared configuration: the shop it serves, its version, and the settings that the start reads from the
 * resources (values/start.xml). The Application calls init before anything reads it.
 */
package com.torlanix.base.config

import android.content.Context
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import app.brivanor.v3.MemberPreferences
import app.checkout.PaymentMethod
import config.ModuleType
import com.torlanix.R
import resources.AppInstances
import social.SocialMediaAccount
import social.SocialMediaType

object AppConfig {
    /** Slow-load monitoring of the start screen: report when a load passes threshold ms; check every interval ms. */
    data class Settings(
        val monitorThreshold: Int,
        val monitorInterval: Int,
        val monitorEnabled: Boolean,
        /** The coupon list's tip about the shop's own (custom) coupons: shown when on and both texts are set. */
        val isCustomCouponTipEnabled: Boolean = false,
        val customCouponTipTitle: String? = null,
        val customCouponTipContent: String? = null,
        private val modules: Modules = Modules(WalletModule(false, false)),
    ) {
        fun getModules(): Modules = modules
    }

    /** The app's modules' settings: the wallet's (values/wallet.xml). */
    class Modules(private val wallet: WalletModule) {
        fun getWallet(): WalletModule = wallet
    }

    /** Checkout by wallet, and the new wallet (opened through its welcome page). */
    class WalletModule(private val checkoutEnabled: Boolean, private val newWalletEnabled: Boolean) {
        fun isCheckoutEnabled(): Boolean = checkoutEnabled

        fun isNewWalletEnabled(): Boolean = newWalletEnabled
    }

    private var shopId = 0
    private var versionName = ""
    private var settings = Settings(0, 0, false)
    private var loginAccount = ""
    private var customDomain = ""
    private var shopDomain = ""
    private var enabledModules = emptySet<String>()

    /** The app's name, as the screens show it. */
    val appName = MutableLiveData("")

    object AppConfigHolder {
        internal var membershipCardEnabled = false

        fun isMembershipCardEnabled(): Boolean = membershipCardEnabled

        fun getAppConfig(): AppConfig = AppConfig
    }

    /** Whether the trace list has its back-in-stock tab. */
    var ENABLE_BACK_IN_STOCK_TRACKING = false
        private set

    /** Whether the app's web pages load over a connection whose certificate fails its check (values: ignore_ssl_error). */
    var ignoreSslError = false
        private set

    /** The domains whose links open in the external browser, read from externalBrowserConfig when first needed. */
    var externalBrowserDomains = ArrayList<String>()
    lateinit var externalBrowserConfig: ExternalBrowserConfig
        private set

    fun init(context: Context) {
        val res = context.resources
        shopId = res.getInteger(R.integer.shop_id)
        versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        settings = Settings(
            res.getInteger(R.integer.monitor_threshold),
            res.getInteger(R.integer.monitor_interval),
            res.getBoolean(R.bool.monitor_enabled),
            res.getBoolean(R.bool.custom_coupon_tip_enabled),
            res.getString(R.string.custom_coupon_tip_title),
            res.getString(R.string.custom_coupon_tip_content),
            Modules(WalletModule(res.getBoolean(R.bool.wallet_checkout_enabled), res.getBoolean(R.bool.wallet_new_enabled))),
        )
        isCustomCouponEnabled = res.getBoolean(R.bool.custom_coupon_enabled)
        storeCouponEnabled = res.getBoolean(R.bool.store_coupon_enabled)
        customDomain = res.getString(R.string.custom_domain)
        shopDomain = res.getString(R.string.shop_domain)
        appName.value = res.getString(R.string.app_name)
        AppConfigHolder.membershipCardEnabled = res.getBoolean(R.bool.membership_card_enabled)
        ENABLE_BACK_IN_STOCK_TRACKING = res.getBoolean(R.bool.enable_back_in_stock_tracking)
        ignoreSslError = res.getBoolean(R.bool.ignore_ssl_error)
        enabledModules = res.getStringArray(R.array.enabled_modules).toSet()
        featureConfig = FeatureConfig(res.getBoolean(R.bool.intelligent_stock_enabled), res.getBoolean(R.bool.additional_buy_items_enabled))
        appId = context.packageName
        externalBrowserConfig = ExternalBrowserConfig(context)
        paymentConfigs = res.getStringArray(R.array.payment_hosts).associate { it.substringBefore('|') to PaymentConfig(it.substringAfter('|')) }
        // Each item is "Type:accountId".
        socialMediaAccounts = res.getStringArray(R.array.social_media_accounts).map { it.split(":", limit = 2) }
            .map { SocialMediaAccount(SocialMediaType.valueOf(it[0]), it[1]) }
        isBrandBadgeEnabled.value = res.getBoolean(R.bool.brand_badge_enabled)
        brandBadgeColor.value = res.getString(R.string.brand_badge_color).ifEmpty { null }
        isHideTagEnabled.value = res.getBoolean(R.bool.hide_tag_enabled)
    }

    /** The product page's brand badge look: on or off, and its colour ("#RRGGBB", null for black) (values/product_info.xml). */
    val isBrandBadgeEnabled = MutableStateFlow(false)
    val brandBadgeColor = MutableStateFlow<String?>(null)

    /** Whether the product page hides the product's tags. */
    val isHideTagEnabled = MutableStateFlow(false)

    private var socialMediaAccounts = emptyList<SocialMediaAccount>()

    /** The shop's account of that kind, or null when the shop has none. */
    fun getSocialMediaAccount(type: SocialMediaType): SocialMediaAccount? = socialMediaAccounts.firstOrNull { it.type == type }

    /** Whether the shop offers its own (custom) coupons. */
    var isCustomCouponEnabled = false
        private set
    private var storeCouponEnabled = false

    fun getShopId(): Int = shopId

    /** The app's id, which the promotion engine takes with its requests. */
    var appId = ""
        private set

    /** Whether "my coupons" has a store coupon tab. */
    fun isStoreCouponEnabled(): Boolean = storeCouponEnabled

    fun getVersionName(): String = versionName

    /** Whether the shop has the coupon zone (coupon_zone_enabled), for screens that lead to it. */
    fun getValue(context: Context): Boolean = context.resources.getBoolean(R.bool.coupon_zone_enabled)

    fun getSettings(): Settings = settings

    /** The product page's feature switches (values/product_first_screen.xml): the store stock query row, and the
     *  additional-buy title of the trend outfits. */
    class FeatureConfig(val intelligentStockConfig: Boolean, val enableShowAdditionalBuyItems: Boolean)

    private var featureConfig = FeatureConfig(false, false)

    fun getFeatureConfig(): FeatureConfig = featureConfig

    fun setLoginAccount(account: String) {
        loginAccount = account
    }

    fun getCustomDomain(): String = customDomain

    fun getShopDomain(): String = shopDomain

    /** Where the shop's site and web API are. */
    class ApiConfig(val baseUrl: String)

    fun getApiConfig(): ApiConfig = ApiConfig("https://$shopDomain/")

    fun isFeatureEnabled(module: ModuleType): Boolean = module.name in enabledModules

    /** The host that a payment method's pages come from. */
    class PaymentConfig(val host: String)

    private var paymentConfigs = emptyMap<String, PaymentConfig>()

    /** The settings of a payment method (values/search.xml, payment_hosts: "method value|host"), null when it has none. */
    fun getPaymentConfig(method: PaymentMethod): PaymentConfig? = paymentConfigs[method.value]

    /** The signed-in member's id, which login keeps in the member preferences (0 when no one is signed in). */
    fun memberId(): Long = MemberPreferences(AppInstances.applicationContext).memberId
}
