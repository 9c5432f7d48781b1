/*
 * Value-less singleton DisplayProp variant, so it carries no data of its own.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
object FillDisplayProp : DisplayProp()
