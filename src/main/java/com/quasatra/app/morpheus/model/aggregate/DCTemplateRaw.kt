/*
 * Holds a template's raw configuration for kotlinx.serialization; the defaults let absent keys
 * decode to empty values, and content nodes go through DCNodeSerializer.
 */
package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.DCConfigParserUtils
import com.quasatra.app.morpheus.misc.serializetion.DCNodeSerializer
import com.quasatra.app.morpheus.misc.serializetion.Dep
import com.quasatra.app.morpheus.model.valueobject.DCNode
import com.quasatra.app.morpheus.model.valueobject.Style
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonElement

@Serializable
data class DCTemplateRaw (
    override val schema: String,
    @SerialName("_id")
    override val id: String,
    override val mainConfigId: String = "",
    val areasTemplate: List<List<String>> = listOf(),
    val area: Map<String, TemplateArea?> = mapOf(),
    val content: Map<String, @Serializable(DCNodeSerializer::class) DCNode?> = mapOf(),
    val style: Map<String, Style> = mapOf(),
    val extension: JsonElement? = null
): Dep {
    /**
     * Encodes through the shared DCConfigParserUtils.jsonConfig, so the output follows its Json
     * settings; id is written under the key _id.
     */
    fun toJsonString(): String = DCConfigParserUtils.jsonConfig.encodeToString(this)
}
