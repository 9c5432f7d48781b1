/*
 * Serializable route record with id read from the _id key; all four fields are required.
 */
package com.quasatra.app.morpheus.model.aggregate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DCRouteMatched(
    @SerialName("_id")
    val id: String,
    val path: String,
    val lang: String,
    val channel: String
)
