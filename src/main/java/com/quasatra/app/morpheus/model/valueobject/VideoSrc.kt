/*
 * Wraps one optional video source string, listed in a video element's sources.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class VideoSrc(
    val src: String? = null
)
