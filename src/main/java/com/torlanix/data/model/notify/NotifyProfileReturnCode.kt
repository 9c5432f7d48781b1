package com.torlanix.data.model.notify

import com.google.gson.annotations.SerializedName

/** The member's push profiles, each a kind of push message with its on/off switch. */
data class NotifyProfileReturnCode(
    @SerializedName("ReturnCode") val ReturnCode: String?,
    @SerializedName("Data") val Data: NotifyProfileData,
)

data class NotifyProfileData(@SerializedName("APPPushProfileList") val APPPushProfileList: List<AppPushProfile>)

data class AppPushProfile(
    @SerializedName("TypeDef") val typeDef: String,
    @SerializedName("SwitchValue") var switchValue: Boolean,
)

/** The push profiles sent back to the backend. */
class NotifyProfileInputData {
    @SerializedName("AppPushProfileDataEntities")
    var appPushProfileDataEntites: List<AppPushProfile>? = null
}
