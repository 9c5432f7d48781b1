/*
 * Tracking fields for a wish-list removal; the JSON keys id, name and view_type map to renamed
 * properties, and all fields accept null.
 */
package com.quasatra.app.morpheus.platformevent.actions.tracking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteFavTrackingPayload(
    @SerialName("id") val itemId: String?,
    @SerialName("name") val itemName: String?,
    @SerialName("view_type") val viewType: String?,
    val price: Double?,
)
