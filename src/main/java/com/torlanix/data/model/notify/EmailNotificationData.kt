package com.torlanix.data.model.notify

import com.google.gson.annotations.SerializedName

/** The member's e-mail notification settings, as stored after the backend sent them. */
data class EmailNotificationData(
    @SerializedName("IsEnabled") val isEnabled: Boolean,
    @SerializedName("Email") val email: String?,
)

/** The backend's answer to a settings change. */
data class ReturnCode(@SerializedName("ReturnCode") val returnCode: String?, @SerializedName("Message") val message: String?)
