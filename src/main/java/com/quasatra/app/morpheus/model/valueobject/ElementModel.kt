/*
 * The props of one element of a template, chosen by its elementType when decoded.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.ElementModelSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable(with = ElementModelSerializer::class)
abstract class ElementModel {
    abstract val elementType: String
    abstract val properties: String?
    abstract val dataSource: String?
    abstract val dataMapping: List<String>?
    abstract val visible: Boolean
    abstract val onAppear: OnAppear?
}
