/*
 * Both fields are optional and decode to null when absent, so an empty background is valid.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class Background(val color: Color? = null, val image: String? = null)
