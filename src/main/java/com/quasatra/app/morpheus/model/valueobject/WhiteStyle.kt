/*
 * Holds one optional space value as a serializable style.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/**
 * A missing space key decodes to null.
 */
@Serializable
data class WhiteStyle(
    val space: String? = null
)
