/*
 * One named value of a theme's global style: a colour, a size with its unit, or a font family with
 * its display name.
 */
package com.quasatra.app.morpheus.model.entity

import com.quasatra.app.morpheus.misc.serializetion.ThemeLayoutSerializer
import kotlinx.serialization.Serializable

@Serializable
data class ThemeStyle(
    val displayName: String? = null,
    @Serializable(with = ThemeLayoutSerializer::class)
    val value: ThemeLayout? = null,
    val unit: String? = null,
)
