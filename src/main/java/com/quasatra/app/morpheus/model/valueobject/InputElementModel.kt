/*
 * Describes an input element as a kotlinx.serialization value built from JSON, where each absent
 * key takes its Kotlin default, so elementType falls back to Input, visible to true and validate
 * to an empty map.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The actionPayload field reads the JSON key written \$ap, where the backslash stops Kotlin
 * treating the dollar sign as a string template.
 */
@Serializable
data class InputElementModel(
    override val elementType: String = "Input",
    override val properties: String? = null,
    val placeholder: String? = null,
    val defaultValue: String? = null,
    val value: String? = null,
    val type: InputType? = null,
    val validate: Map<String, ValidateModel> = emptyMap(),
    val changeEvents: List<String> = emptyList(),
    @SerialName("\$ap")
    val actionPayload: JsonObject? = null,
    val state: ElementModelState? = null,
    override val dataSource: String? = null,
    @Serializable(with = StringUnionSerializer::class) override val dataMapping: List<String>? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null
) : ElementModel()
