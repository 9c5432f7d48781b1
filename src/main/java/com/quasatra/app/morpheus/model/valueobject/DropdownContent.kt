/*
 * Serializable value pairing a dropdown's title with its options, both held as single strings.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class DropdownContent(val title: String, val options: String)
