/*
 * Describes one serializable action where channel and event are required and every other field has
 * a default, so input may omit them.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * guard and payloadMapping are decoded through StringUnionSerializer and stay null when absent.
 */
@Serializable
data class DCActionRaw(
  val description: String? = "",
  val channel: String,
  val event: String,
  @Serializable(with = StringUnionSerializer::class)
  val guard: List<String>? = null,
  @Serializable(with = StringUnionSerializer::class)
  val payloadMapping: List<String>? = null,
  val payload: Map<String, JsonElement> = emptyMap()
)
