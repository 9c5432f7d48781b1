/*
 * Finishes a member zone load. Each emit pushes the repo's brivaNorData to brivaNorLiveData
 * and fires the coupon dialog event. When the LocationMember or MemberModule feature is on, it
 * also persists VIP data. The repo is read through a getter on every emit, so it is never cached.
 */
package app.brivanor.v3

import com.torlanix.base.config.AppConfig
import com.torlanix.brivanor.v2.BrivaNorUtils
import config.ModuleType
import event.LiveEventUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * 會員專區資料載入完成後更新畫面資料，並將 VIP 會員資料寫入 memberPreferences。
 */
class VipMemberDataCollector(val viewModel: BrivaNorViewModelV3) : FlowCollector<Unit> {
    private val collectState get() = viewModel.repo
    override suspend fun emit(value: Unit) {
        viewModel.brivaNorLiveData.setValue(collectState.brivaNorData)

        LiveEventUtils.call(viewModel.couponDialogEvent)

        // Set vipMemberInfo data to memberPreferences
        if (AppConfig.isFeatureEnabled(ModuleType.LocationMember) || AppConfig.isFeatureEnabled(ModuleType.MemberModule)) {
            // Nothing is saved if the root, datum, vipMember or statusTypeDef is null, or if the
            // status type is excluded. Full name and gender are saved only when vipMemberInfo is
            // also present.
            collectState.brivaNorData.vipMemberDataRoot?.let { vipMemberDataRoot ->
                vipMemberDataRoot.datum?.vipMember?.statusTypeDef?.let { type ->
                    if (!BrivaNorUtils.isExcludedStatusType(type)) {
                        viewModel.memberPreferences.saveVipMemberData(vipMemberDataRoot)
                        vipMemberDataRoot.datum?.vipMemberInfo?.let {
                            viewModel.memberPreferences.saveFullName(it.fullName)
                            viewModel.memberPreferences.saveGender(it.gender)
                        }
                    }
                }
            }
        }
    }
}
