/*
 * Serializable model of a mesh-area element that carries column and row detail, gap, state, data
 * binding, link, visibility and click fields, with defaults so that fields missing from the input
 * decode to null or, for visibility, to true.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The element type defaults to "MeshArea", and the action payload is read from the JSON key "$ap".
 */
@Serializable
data class MeshAreaElementModel(
    override val elementType: String = "MeshArea",
    override val properties: String? = null,

    val col: MeshDetail? = null,
    val row: MeshDetail? = null,
    val gap: GapModel? = null,
    val state: ElementModelState? = null,

    override val dataSource: String? = null,
    @Serializable(with = StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,
    override val hrefValue: String? = null,
    override val hrefTarget: HRefTarget? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null,

    val clickEvents: List<String>? = null,

    @SerialName("${'$'}ap")
    val actionPayload: JsonObject? = null

) : ElementModel(), HrefModel {

    /**
     * Holds one axis of the mesh: division must be present when decoding, while size may be absent
     * and then stays null.
     */
    @Serializable
    data class MeshDetail(
        val division: Int,
        val size: Int? = null
    )
}
