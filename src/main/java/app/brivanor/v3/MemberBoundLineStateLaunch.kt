/*
 * Loads whether the member is bound to LINE by running a flow built from the shop id and member id
 * into its collector. Any failure sets hasError in the member zone data.
 */
package app.brivanor.v3

import com.torlanix.base.config.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import logging.ErrorLogger

/**
 * 載入會員是否綁定LINE
 */
internal class MemberBoundLineStateLaunch(
    private val isSendApiError: Boolean,
    private val fragment: BrivaNorViewModelV3
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        runCatching {
            // If any part of the member chain is null, the member id falls back to 0.
            flow(MemberBoundLineStateFlow(AppConfig.getShopId(), (fragment.state.brivaNorData.vipMemberDataRoot?.datum?.vipMember?.memberId ?: 0).toLong()))
                .collect(MemberBoundLineStateCollector(fragment))
        }.onFailure {
            // The failure is logged only when isSendApiError is true, but hasError is set either
            // way.
            if (isSendApiError) {
                ErrorLogger.log(it)
            }
            fragment.state.brivaNorData.hasError = true
        }
    }
}
