/*
 * Serializable event-and-channel pair; trigger decodes as an empty list when the key is absent.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class Subscribe(
    val event: String,
    val channel: String,
    val trigger: List<String> = emptyList<String>()
) {
}
