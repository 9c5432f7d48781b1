/*
 * Loads the welcome-page settings from the repository inside a collect block and writes each
 * section that is present into the app's config singletons and shared preferences. For a logged-in
 * member with tier settings, the tier whose level equals the member card level is folded in first:
 * its theme colors and global style are combined into the CMS state, and its extra data goes into
 * a rebuilt WelcomePageData. Sections are then applied in a fixed order, each only when non-null,
 * so an exception partway through leaves the later sections unapplied for that run.
 */
package welcomepage

import com.torlanix.base.config.CmsConfig
import com.torlanix.base.config.ContractConfig
import com.torlanix.base.config.DisplayStoreListConfig
import com.torlanix.base.config.MemberConfig
import com.torlanix.base.config.ReferrerConfig
import com.torlanix.cms.CmsContext
import common.CollectScope
import featureflag.FlagConfig
import membership.MemberState
import resources.AppInstances
import shopconfig.ShopStaticConfig
import t4.ErrorReporter
import welcomedata.CmsState
import welcomedata.WelcomePageData

class WelcomePageDataLambda(
    private val viewModel: WelcomePageViewModel,
) : (CollectScope) -> Unit {
    override fun invoke(collectScope: CollectScope) {
        // The whole sequence runs as one block handed to the scope; a failing repository call or
        // the throw below ends it before any remaining section is written.
        collectScope.collect {
            var data = viewModel.repository.getWelcomePageData()
            val memberTierSettings = data.memberTierSettings
            // Apply the overrides of the tier that matches the member's card level
            if (!memberTierSettings.isNullOrEmpty() && MemberState.isLoggedIn()) {
                // The member tier is fetched only for logged-in members who have tier settings, so
                // guests never trigger this request.
                val memberTier = viewModel.repository.getMemberTier()
                val cardLevel = memberTier.Data.MemberCardLevel
                // When no level matches, this is null: the CMS state then stays as loaded, and the
                // tier extra data becomes null.
                val tierSetting = memberTierSettings.firstOrNull { it.level == cardLevel }

                var cmsState_ = data.cmsState
                if (cmsState_ != null) {
                    val themeColorSetting = tierSetting?.themeColorSetting
                    if (themeColorSetting != null) {
                        // Tier values are added onto the base CMS values, while the enabled flag
                        // and extra are kept from the base state.
                        val mergedThemeColorInfo = cmsState_.themeColorInfo + themeColorSetting.themeColorInfo
                        val mergedGlobalStyleData = cmsState_.globalStyleData + themeColorSetting.globalStyleData
                        val cmsEnabled = cmsState_.enabled
                        val cmsExtra = cmsState_.extra
                        val mergedCmsState = CmsState(cmsEnabled, mergedThemeColorInfo, mergedGlobalStyleData, cmsExtra)
                        cmsState_ = mergedCmsState
                    }
                }

                val contract = data.contract
                val shopContractSetting = data.shopContractSetting
                val shopStaticSetting = data.shopStaticSetting
                val tierExtraData = tierSetting?.extra
                val cmsState = cmsState_ ?: data.cmsState
                val flag = data.flagSetting
                val referrer = data.referrerInfo
                val displayStore = data.displayStoreListSetting
                val memberTiers = data.memberTierSettings
                // WelcomePageData is rebuilt rather than edited, so the merged CMS state and the
                // tier's extra data reach every step below through the same data variable.
                data = WelcomePageData(
                    contract,
                    shopContractSetting,
                    shopStaticSetting,
                    cmsState,
                    flag,
                    referrer,
                    displayStore,
                    memberTiers,
                    tierExtraData
                )
            }

            val welcomePageContract = data.contract
            if (welcomePageContract != null) {
                val contractConfig = ContractConfig.getInstance(viewModel.repository.context)
                contractConfig.isEnabled = welcomePageContract.enabled
                contractConfig.isThirdPartyEnabled = welcomePageContract.thirdPartyEnabled
            }

            val shopContractSetting = data.shopContractSetting
            if (shopContractSetting != null) {
                // The CRM flag is written straight to a named preferences file with apply, which
                // writes asynchronously.
                AppInstances.applicationContext
                    .getSharedPreferences("com.torlanix.shopapp.ShopContractSettingUtils", 0)
                    .edit()
                    .putBoolean("com.torlanix.shopapp.iscrmenabled", shopContractSetting.crmEnabled)
                    .apply()
            }

            val shopStaticSetting = data.shopStaticSetting
            if (shopStaticSetting != null) {
                val shopStaticConfig = ShopStaticConfig.getInstance(viewModel.repository.context)
                shopStaticConfig.isNewHomeEnabled = shopStaticSetting.newHomeEnabled
                MemberConfig(viewModel.repository.context).isWalletEnabled = shopStaticSetting.isWalletEnabled

                val isThirdPartyBasedAuth = shopStaticSetting.thirdPartyBasedAuthEnabled
                if (isThirdPartyBasedAuth != null) {
                    shopStaticConfig.isThirdPartyBasedAuthEnabled = isThirdPartyBasedAuth
                } else {
                    // A missing value is stored as false before throwing, so the config is left
                    // disabled. The throw also skips the CMS, flag, referrer, display-store and
                    // shared-preference steps.
                    shopStaticConfig.isThirdPartyBasedAuthEnabled = false
                    throw Exception("WelcomePage: set isThirdPartyBasedAuthEnabled failed!")
                }
            }

            val cmsState = data.cmsState
            if (cmsState != null) {
                // The holder's instance must be a CmsContext; any other type makes this cast
                // throw.
                val cmsContext = AppInstances.cmsContextHolder.instance as CmsContext
                // Theme color info and global style data are handed to CmsContext in turn, so any
                // tier-merged values take effect here.
                CmsContext.setMap(cmsState.themeColorInfo)
                CmsContext.setMap(cmsState.globalStyleData)
                val cmsConfig = CmsConfig.getInstance()
                val enabled = cmsState.enabled
                // A null enabled state is only reported, not thrown, so processing continues and
                // the stored hasCms value is left unchanged.
                if (enabled == null) {
                    val throwable = Exception(
                        "CmsConfig error, Exception: " +
                                "CMS enable state get null"
                    )
                    ErrorReporter.getInstance().report(throwable)
                } else {
                    // commit writes the preference synchronously before the in-memory hasCms flag
                    // is updated.
                    cmsConfig.prefs.edit().putBoolean("com.torlanix.shopapp.cms.hascms", enabled).commit()
                    cmsConfig.hasCms = enabled
                }
            }

            val flagSetting = data.flagSetting
            if (flagSetting != null) {
                val flagConfig = FlagConfig(viewModel.repository.context)
                flagConfig.isEnabled = flagSetting.enabled
            }

            val referrerInfo = data.referrerInfo
            if (referrerInfo != null) {
                val context = viewModel.repository.context
                // Double-checked locking on the companion creates the singleton at most once, even
                // if several threads reach here.
                val referrerConfig = ReferrerConfig.instance ?: synchronized(ReferrerConfig.Companion) {
                    ReferrerConfig.instance ?: ReferrerConfig(context).also { ReferrerConfig.instance = it }
                }
                referrerConfig.referrer = referrerInfo.referrer
            }

            val displayStoreListSetting = data.displayStoreListSetting
            if (displayStoreListSetting != null) {
                val context = viewModel.repository.context
                // Same lazy singleton creation as for ReferrerConfig.
                val displayStoreListConfig = DisplayStoreListConfig.instance ?: synchronized(DisplayStoreListConfig.Companion) {
                    DisplayStoreListConfig.instance ?: DisplayStoreListConfig(context).also { DisplayStoreListConfig.instance = it }
                }
                displayStoreListConfig.isEnabled = displayStoreListSetting.enabled
            }

            val sharedPreferencesData = data.sharedPreferencesData
            if (sharedPreferencesData != null) {
                AppInstances.cmsContextHolder.instance as CmsContext
                val cmsConfig = CmsConfig.getInstance()
                for ((key, value) in sharedPreferencesData) {
                    // Only String values are written to the CMS preferences; entries of any other
                    // type are ignored.
                    if (value is String) {
                        val prefValue = value.toString()
                        cmsConfig.prefs?.edit()?.putString(key, prefValue)?.commit()
                    }
                }
            }
        }
    }
}
