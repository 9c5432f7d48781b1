/*
 * Holds an item's id, name, view type and price as a serializable tracking payload.
 */
package com.quasatra.app.morpheus.platformevent.actions.tracking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields lack defaults, so decoding requires each key, though its value may be null.
 */
@Serializable
data class InsertFavTrackingPayload(@SerialName("id") val itemId: String?,
                                    @SerialName("name") val itemName: String?,
                                    @SerialName("view_type") val viewType: String?,
                                    @SerialName("price") val price: Double?,)
