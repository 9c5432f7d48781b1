/*
 * Sealed serializable node base; every subtype supplies a nullable name and style.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
sealed class DCNode {
  abstract val name: String?
  abstract val style: String?
}
