/*
 * Pairs optional hover and focus element states, and either one left out is null.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class ElementModelState(val hover: ElementState? = null, val focus: ElementState? = null)
