/*
 * The welcome-page settings of a shop, as the backend sends them: each section is null when the shop has none.
 */
package welcomedata

data class WelcomePageData(
    val contract: Contract?,
    val shopContractSetting: ShopContractSetting?,
    val shopStaticSetting: ShopStaticSetting?,
    val cmsState: CmsState?,
    val flagSetting: FlagSetting?,
    val referrerInfo: ReferrerInfo?,
    val displayStoreListSetting: DisplayStoreListSetting?,
    val memberTierSettings: List<MemberTierSetting>?,
    /** Values for the CMS preferences; a member tier's extra takes their place for members of that tier. */
    val sharedPreferencesData: Map<String, Any?>?,
) {
    data class Contract(val enabled: Boolean, val thirdPartyEnabled: Boolean)

    data class ShopContractSetting(val crmEnabled: Boolean)

    /** isWalletEnabled: the shop offers its wallet (MemberConfig.isWalletEnabled). */
    data class ShopStaticSetting(val newHomeEnabled: Boolean, val thirdPartyBasedAuthEnabled: Boolean?, val isWalletEnabled: Boolean = false)

    data class FlagSetting(val enabled: Boolean)

    data class ReferrerInfo(val referrer: String)

    data class DisplayStoreListSetting(val enabled: Boolean)

    data class ThemeColorSetting(val themeColorInfo: Map<String, Any?>, val globalStyleData: Map<String, Any?>)

    data class MemberTierSetting(val level: Int, val themeColorSetting: ThemeColorSetting?, val extra: Map<String, Any?>?)
}
