/*
 * Serializable link element that adds an optional href, target and state to the shared element
 * fields; every field has a default, so missing keys still decode.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.Serializable

/**
 * The dataMapping list is read and written through StringUnionSerializer, not the default list
 * serializer.
 */
@Serializable
data class LinkElementModel(
    override val elementType: String = "Link",
    override val properties: String? = null,
    val href: String? = null,
    val target: HRefTarget? = null,
    val state: ElementModelState? = null,
    override val dataSource: String? = null,
    @Serializable(with = StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null,
) : ElementModel()
