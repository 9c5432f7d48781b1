/*
 * A leaf DCNode with a required element type and an optional state; style and name default to
 * null.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class DCLeafNode(
  val elementType: LeafElementType,
  override val style: String? = null,
  override val name: String? = null,
  val state: DCNodeState? = null,
) : DCNode()
