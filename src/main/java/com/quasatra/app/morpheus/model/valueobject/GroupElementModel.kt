/*
 * Serializable value object for a group element: the type tag defaults to "Group", visibility
 * defaults to true, and every data-binding, link and appear setting is optional, with dataMapping
 * read and written through StringUnionSerializer.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.Serializable

@Serializable
data class GroupElementModel(
    override val elementType: String = "Group",
    override val properties: String? = null,
    override val dataSource: String? = null,
    @Serializable(with = StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,
    override val hrefValue: String? = null,
    override val hrefTarget: HRefTarget? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null,
) : ElementModel(), HrefModel
