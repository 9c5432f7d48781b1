/*
 * A length: auto, pixels, percent, or unknown (see SizeUnitSerializer).
 */
package com.quasatra.app.morpheus.model.valueobject

sealed class SizeUnit
