/*
 * One page of the stores where the cart can be picked up, as the pickup location endpoint returns it.
 */
package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

data class LocationListForPickup(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val locationListForPickUpData: LocationListForPickUpData? = null
)

data class LocationListForPickUpData(
    @SerializedName("LocationLists") val locationLists: List<LocationList>? = null,
    @SerializedName("TotalCount") val totalCount: Int = 0
)

data class LocationList(
    @SerializedName("LocationId") val locationId: Int = 0,
    @SerializedName("Name") val name: String? = null,
    @SerializedName("Address") val address: String? = null,
    @SerializedName("Tel") val tel: String? = null,
    @SerializedName("IsOversea") val isOversea: Boolean = false
)
