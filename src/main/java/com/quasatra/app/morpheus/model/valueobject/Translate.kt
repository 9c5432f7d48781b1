/*
 * Optional x and y offsets kept as strings; omitted keys decode to null.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class Translate(
    val x: String? = null,
    val y: String? = null
)
