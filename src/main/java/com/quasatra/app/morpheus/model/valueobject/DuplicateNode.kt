/*
 * Immutable serializable node value holding an element type, required content and items, plus
 * optional style, name and state.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.ItemsSerializer
import kotlinx.serialization.Serializable

/**
 * Items are written and read through ItemsSerializer, while the three nullable properties default
 * to null.
 */
@Serializable
data class DuplicateNode(val elementType: DuplicateElementType,
                         override val style: String? = null,
                         override val name: String? = null,
                         override val content: String,
                         @Serializable(with = ItemsSerializer::class) val items: Items,
                         val state: DCNodeState? = null) :
        DCNode(), Parental<String>
