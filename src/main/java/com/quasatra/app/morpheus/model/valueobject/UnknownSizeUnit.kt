/*
 * Serializable singleton SizeUnit that adds no members of its own.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
object UnknownSizeUnit: SizeUnit()
