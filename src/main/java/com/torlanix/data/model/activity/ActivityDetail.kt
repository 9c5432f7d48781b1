/*
 * The server's answer for one activity (an event or news page): its return code ("API0003" when the activity is
 * closed) and, for an open one, its id, name and the address of its page.
 */
package com.torlanix.data.model.activity

import com.google.gson.annotations.SerializedName

data class ActivityDetail(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val activityDataDetail: ActivityDataDetail,
) {
    data class ActivityDataDetail(
        @SerializedName("ActivityId") val activityId: Int = 0,
        @SerializedName("ActivityName") val activityName: String = "",
        @SerializedName("ActivityUrl") val activityUrl: String = "",
    )
}
