/*
 * Describes a dropdown element as serializable data, supplying the shared ElementModel fields
 * alongside its own optional disabled flag, delay time and state.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.Serializable

/**
 * Every parameter has a default, so input that names none of them still decodes, giving a visible
 * dropdown whose other fields are null.
 */
@Serializable
data class DropdownElementModel(
    override val elementType: String = "Dropdown",
    val disabled: Boolean? = null,

    val delayTime: Double? = null,

    val state: ElementModelState? = null,

    override val properties: String? = null,

    override val dataSource: String? = null,            // reference to data source
    @Serializable(with = StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,   // one or array of data mapping keys

    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null
) : ElementModel()
