/*
 * Serializable route entry that links a required path to an optional page, channel, language and
 * tags, with its id stored under "_id".
 */
package com.quasatra.app.morpheus.model.aggregate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RouteData(
    @SerialName("_id")
    val id: String? = null,
    val path: String,
    val pageId: String? = null,
    val channel: String?,
    val lang: String?,
    val tags: List<String>? = null
)
