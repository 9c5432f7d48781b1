/*
 * Singleton fallback element whose type reads as Unknown. Every optional field returns null and
 * visible is true; as a data object, it prints by its name.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data object UnknownElementModel: ElementModel() {
    override val elementType: String
        get() = "Unknown"
    override val onAppear: OnAppear?
        get() = null
    override val properties: String?
        get() = null
    override val dataSource: String?
        get() = null
    override val dataMapping: List<String>?
        get() = null
    override val visible: Boolean
        get() = true
}
