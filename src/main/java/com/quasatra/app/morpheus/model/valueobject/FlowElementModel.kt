/*
 * Describes a flow layout element for kotlinx.serialization, holding its main axis, arrangements,
 * gap, state, data binding, link target, visibility and event lists, and shares the ElementModel
 * and HrefModel contracts through the overridden fields.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.json.JsonObject

/**
 * Every field has a default, so decoding fills any missing key with it, such as "Flow" for
 * elementType; the "$ap" key is kept as a raw JsonObject.
 */
@Serializable
data class  FlowElementModel(
    override val elementType: String = "Flow",
    val mainAxis: MainAxis? =null,
    val horizontalArrangement: Arrangement? = null,
    val verticalArrangement: Allignment? = null,
    val state: ElementModelState? = null,
    override val properties : String?  = null,
    val gap: GapModel?  = null,
    override val dataSource: String? = null,
    @Serializable(with = StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,
    override val hrefValue: String? = null ,
    override val hrefTarget: HRefTarget? = null,
    override val visible :Boolean = true,
    override val onAppear: OnAppear? = null,
    val clickEvents: List<String>? = null,
    @SerialName("\$ap")
    val actionPayload: JsonObject? = null,

    ) : ElementModel(), HrefModel {
}
