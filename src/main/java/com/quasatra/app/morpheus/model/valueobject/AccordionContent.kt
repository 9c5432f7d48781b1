/*
 * Serializable value holding an accordion section's title and its children, both as text.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class AccordionContent(val title: String, val children: String)
