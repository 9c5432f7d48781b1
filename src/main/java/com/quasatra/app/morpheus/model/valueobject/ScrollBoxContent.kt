/*
 * Serializable scroll box payload: the current items, plus previous and next items that may be
 * null.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class ScrollBoxContent(
    val items: String,
    val prevItems: String?,
    val nextItems: String?,
)
