/*
 * The member zone's server models, as the stand-in server and the member zone flows read them.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.JsonElement

/** A member zone reply whose data the screen shows as it comes. */
data class MemberZoneResponse(val returnCode: String? = null, val message: String? = null, val data: JsonElement? = null)

/**
 * The member's VIP record: a return code and a datum. Every field is nullable with a null default,
 * so a key missing from the reply stays null.
 */
data class VipMemberDataRoot(val returnCode: String? = null, val datum: VipMemberDatum? = null)

/**
 * Pairs the member's card record with the member's personal info. Either may be null.
 */
data class VipMemberDatum(val vipMember: VipMember? = null, val vipMemberInfo: VipMemberInfo? = null)

/**
 * The member's card: member id, status, card id, card code, card name and card type id.
 */
data class VipMember(
    val memberId: Int? = null,
    val statusTypeDef: String? = null,
    val memberCardId: Int? = null,
    val memberCardCode: String? = null,
    val memberCardName: String? = null,
    val memberCardTypeId: Int? = null
)

/**
 * Personal info. Gender and birthday are kept as strings, exactly as sent.
 */
data class VipMemberInfo(val fullName: String? = null, val gender: String? = null, val birthday: String? = null, val photoUrl: String? = null)

/**
 * Asks for the details of several member cards of one shop. The card ids go as strings.
 */
data class MemberCardsDetailRequestBody(val shopId: Int, val memberCardIds: List<String>)

data class MemberCardsDetailData(val data: List<MemberCardDetail>? = null)

/**
 * One card's detail: its code, its point balance and pointsToDollars.
 */
data class MemberCardDetail(val code: String? = null, val point: Int? = null, val pointsToDollars: Int? = null)

data class MembershipCardMeta(val data: List<MembershipCardImage>? = null)

/**
 * A card image by id and URL. The id defaults to 0.
 */
data class MembershipCardImage(val id: Int = 0, val imageUrl: String? = null)

data class StampPointInfo(val data: StampPoint? = null)

/**
 * The member's stamp count.
 */
data class StampPoint(val count: Int? = null)

/**
 * The total balance point, carried directly as the Int in data.
 */
data class TotalBalancePointReturnCode(val data: Int? = null)

/**
 * Start of a chain of nested objects: data, then lineReward, then joiningRewards, then rewards.
 * Any link may be null, so readers must walk it with safe calls.
 */
data class LineJoiningRewardInfo(val data: LineJoiningRewardInfoData? = null)

data class LineJoiningRewardInfoData(val lineReward: LineReward? = null)

data class LineReward(val joiningRewards: JoiningRewards? = null)

/**
 * The LINE joining rewards, each one a string.
 */
data class JoiningRewards(val rewards: List<String>? = null)
