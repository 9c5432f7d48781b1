/*
 * PositionProp variant that holds one serializable integer value.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class FixPositionProp(val value:Int):PositionProp()
