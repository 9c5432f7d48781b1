/*
 * Holds one form element as a serializable value: elementType defaults to "Form", visible defaults
 * to true, and every other field is optional and null by default, filling the contract of
 * ElementModel.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.Serializable

/**
 * On decode, a key left out of the input takes its constructor default. dataMapping is encoded and
 * decoded through StringUnionSerializer rather than the standard list serializer.
 */
@Serializable
data class FormElementModel(override val elementType: String = "Form",
                            val state: ElementModelState? = null,

                            override val properties : String? = null,
                            override val dataSource: String? = null,
                            @Serializable(with = StringUnionSerializer::class)
                            override val dataMapping: List<String>? = null,
                            override val visible: Boolean = true,
                            override val onAppear: OnAppear? = null
):

    ElementModel()
