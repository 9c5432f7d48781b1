/*
 * One payment channel that the cart offers: its key, the protocol-relative path of its image and its name.
 */
package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

data class ChannelSettingDetail(
    @SerializedName("ChannelKey") val channelKey: String = "",
    @SerializedName("ImagePath") val imagePath: String = "",
    @SerializedName("DisplayName") val displayName: String = ""
)
