/*
 * Holds a carousel's items and nullable previous and next items, all as strings.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class CarouselContent(
    val items: String,
    val prevItems: String?,
    val nextItems: String?
)
