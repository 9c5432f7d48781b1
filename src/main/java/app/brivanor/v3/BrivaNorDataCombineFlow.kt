// combineInternal is internal to kotlinx.coroutines
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.brivanor.v3

import apicommon.ApiReturnCode
import json.CookieDomains as GsonProvider
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.brivanor.MemberCardsDetailData
import com.torlanix.data.model.brivanor.MembershipCardMeta
import com.torlanix.data.model.brivanor.StampPointInfo
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal
import memberinfo.MemberPersonalInfo
import app.widget.barcode.BarcodeWidgetStateWriter
import resources.AppInstances

/**
 * Combines the six source flows and, for each combined snapshot, writes the member zone data into
 * the view model's state and data saver, then emits Unit as a signal that the state changed.
 */
internal class BrivaNorDataCombineFlow(
    private val flows: Array<Flow<Any?>>,
    private val personalInfo: MemberPersonalInfo,
    private val viewModel: BrivaNorViewModel
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // combineInternal runs the block only after every flow has emitted at least once, then
        // runs it again with the latest value of each flow whenever any flow emits.
        collector.combineInternal(
            flows,
            BrivaNorFlowArrayFactory(flows) as () -> Array<Any?>
        ) { arr ->
            val stampPointInfo = arr[0] as? StampPointInfo
            // The array indices follow the order of flows, so the flows must be passed in this
            // order; safe casts turn a missing or mistyped value into null instead of throwing.
            val membershipCardMeta = arr[1] as? MembershipCardMeta
            val memberCardsDetailData = arr[2] as? MemberCardsDetailData
            val promotionDiscount = arr[3] as? PromotionDiscount
            val memberBalancePoint = arr[4] as? TotalBalancePointReturnCode
            val memberCollections = arr[5] as? List<Any?>

            // Non-string entries are dropped, and a null list becomes an empty list, so the saved
            // ids are never null.
            val memberCollectionIds: List<String> = memberCollections
                ?.filterIsInstance<String>()
                ?: emptyList()

            // Without an enabled membership card or a current card, personal info is replaced by
            // one holding only the stamp point, dropping memberId and card data.
            if (AppConfig.AppConfigHolder.isMembershipCardEnabled() && personalInfo.card != null) {
                val currentCardId = personalInfo.card.id
                // The card meta is matched by card id and the detail by card code; if nothing
                // matches, the image URL becomes empty and point and amount become null.
                val currentCardMeta =
                    membershipCardMeta?.data?.firstOrNull { it.id == currentCardId }
                val currentMembershipCode = personalInfo.card.code
                val currentCardDetailData =
                    memberCardsDetailData?.data?.firstOrNull { it.code == currentMembershipCode }
                // memberId is read from the current state before the state is overwritten below.
                val memberPersonalInfo = MemberPersonalInfo(
                    memberId = viewModel.state.data.personalInfo.memberId,
                    card = MemberPersonalInfo.CardInfo(
                        id = currentCardId,
                        code = currentMembershipCode,
                        imageUrl = currentCardMeta?.imageUrl.orEmpty()
                    ),
                    cardPoint = currentCardDetailData?.point,
                    cardAmount = currentCardDetailData?.pointsToDollars,
                    stampPoint = stampPointInfo?.data?.count
                )
                // Stores the matched detail's card code, or an empty string when no detail
                // matched.
                viewModel.loginPreference.sharedPreferences.edit()
                    .putString("com.login.member.default.card.code", currentCardDetailData?.code.orEmpty())
                    .apply()
                BarcodeWidgetStateWriter.refresh(AppInstances.applicationContext)
                viewModel.state.data.personalInfo = memberPersonalInfo
            } else {
                viewModel.state.data.personalInfo = MemberPersonalInfo(
                    stampPoint = stampPointInfo?.data?.count
                )
            }

            // The promotion discount is only replaced and saved on an API0001 return code with
            // data; otherwise the previous state value is kept.
            if (promotionDiscount?.data != null && ApiReturnCode.API0001.toString() == promotionDiscount.returnCode) {
                viewModel.state.data.promotionDiscount = promotionDiscount
                viewModel.state.dataSaver.save(
                    "com.torlanix.brivanor.v2.memberzonedatasaver.crmmemberpromotion",
                    GsonProvider.gson.toJson(promotionDiscount)
                )
            }

            viewModel.state.data.memberCollectionIds = memberCollectionIds
            viewModel.state.dataSaver.save(
                "com.torlanix.brivanor.v2.memberzonedatasaver.membercollectionids",
                GsonProvider.gson.toJson(memberCollectionIds)
            )
            // The total balance point is stored and saved even when null, overwriting any earlier
            // value.
            val totalBalancePoint = memberBalancePoint?.data
            viewModel.state.data.totalBalancePoint = totalBalancePoint
            viewModel.state.dataSaver.save(
                "com.torlanix.brivanor.v2.memberzonedatasaver.totalbalancepoint",
                GsonProvider.gson.toJson(totalBalancePoint)
            )
            // Emitted after all state writes, so collectors see the updated state.
            emit(Unit)
        }
    }
}
