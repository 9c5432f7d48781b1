/*
 * Holds the serializable data for a column element, combining the element and link fields it
 * overrides with its own gap, state, click events and action payload.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Omitted fields fall back to elementType "Column" and visible true. The action payload uses the
 * JSON key "$ap". dataMapping goes through StringUnionSerializer.
 */
@Serializable
data class ColumnElementModel(
  override val elementType: String = "Column",
  val state: ElementModelState? = null,
  override val properties: String? = null,
  val gap: GapModel? = null,
  override val dataSource: String? = null,
  @Serializable(with = StringUnionSerializer::class)
  override val dataMapping: List<String>? = null,
  override val hrefValue: String? = null,
  override val hrefTarget: HRefTarget? = null,
  override val visible: Boolean = true,
  override val onAppear: OnAppear? = null,
  val clickEvents: List<String>? = null,
  @SerialName("\$ap")
  val actionPayload: JsonObject? = null,
) : HrefModel, ElementModel()
