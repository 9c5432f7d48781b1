/*
 * Serializable record holding a nullable view type and content type, neither with a default.
 */
package com.quasatra.app.morpheus.model.aggregate

import kotlinx.serialization.Serializable

@Serializable
data class Tracking(
    val viewType: String?,
    val contentType: String?
)
