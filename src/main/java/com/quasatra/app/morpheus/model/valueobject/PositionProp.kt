/*
 * A position: a fixed value or a percent text (see PositionPropSerializer).
 */
package com.quasatra.app.morpheus.model.valueobject

sealed class PositionProp
