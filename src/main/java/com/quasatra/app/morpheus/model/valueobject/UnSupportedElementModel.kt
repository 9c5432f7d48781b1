/*
 * Models an element of a type the app does not support, keeping only its elementType and onAppear
 * as identity. The class never assigns its body fields, so only decoding can fill them.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.Serializable

@Serializable
data class UnSupportedElementModel(
    override val elementType: String,
    override val onAppear: OnAppear? = null
) : ElementModel() {
    // Serialized as optional fields but kept out of equals, hashCode, toString and copy
    override var properties: String? = null
        private set

    /**
     * Encoded and decoded by StringUnionSerializer rather than the default list serializer.
     */
    @Serializable(with = StringUnionSerializer::class)
    override var dataMapping: List<String>? = null
        private set

    override var dataSource: String? = null
        private set

    override val visible: Boolean = true

    /**
     * Compares only elementType and onAppear, so two models that differ just in properties or
     * dataSource are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnSupportedElementModel) return false
        if (elementType != other.elementType) return false
        if (onAppear != other.onAppear) return false
        return true
    }

    /**
     * Hashes the same two fields as equals, with a null onAppear contributing 0.
     */
    override fun hashCode(): Int {
        var result = elementType.hashCode()
        result = 31 * result + (onAppear?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UnSupportedElementModel(elementType=$elementType, onAppear=$onAppear)"
    }
}
