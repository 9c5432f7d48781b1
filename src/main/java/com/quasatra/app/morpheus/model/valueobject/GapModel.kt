/*
 * A serializable pair of horizontal and vertical gaps, each null when unset.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class GapModel(val horizontal : Int? = null, val vertical: Int? = null)
