/*
 * What the member zone shows, filled by its flows and posted to the screen once a load ends.
 */
package z9

import com.google.gson.JsonElement
import com.torlanix.data.model.brivanor.LineJoiningRewardInfoData
import com.torlanix.data.model.brivanor.MemberCardsDetailData
import com.torlanix.data.model.brivanor.VipMemberDataRoot

class BrivaNorData {
    var vipMemberDataRoot: VipMemberDataRoot? = null
    var customLinkSettings: JsonElement? = null
    var memberCardsDetail: MemberCardsDetailData? = null
    var crmMemberCardInfo: JsonElement? = null
    var birthdayPresentStatus: JsonElement? = null
    var presentWithPurchase: JsonElement? = null
    var loyaltyPoints: JsonElement? = null
    var locationTradesSummary: JsonElement? = null
    var hasRewardPointList: Boolean = false
    var isLineBindingEnabled: Boolean = false
    var isLineBound: Boolean = false
    var lineJoiningRewardData: LineJoiningRewardInfoData? = null
    var hasError: Boolean = false
}
