/*
 * Serializable route record with id read from _id; only id and schema are non-null.
 */
package com.quasatra.app.morpheus.model.aggregate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * groups has no default value, so callers must always pass it, even as null.
 */
@Serializable
data class DCRouteRaw constructor(
    @SerialName("_id")
    val id: String,
    val schema: String,
    val tags: List<String>? = null,
    val path: String? = null,
    val lang: String? = null,
    val channel: String? = null,
    val pageId: String? = null,
    val preload: List<String>? = null,
    val themeId: String? = null,
    val groups: Groups?,
    val extension: JsonElement? = null
)
