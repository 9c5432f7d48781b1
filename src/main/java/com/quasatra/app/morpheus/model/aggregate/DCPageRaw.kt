/*
 * Holds one page's configuration as decoded from JSON, including its areas, components, styles and
 * string metadata, and can encode itself back to JSON using the shared parser settings.
 */
package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.DCConfigParserUtils
import com.quasatra.app.morpheus.model.valueobject.Style
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonNames

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class DCPageRaw(
    @JsonNames("id", "_id") // also read from the "_id" key
    val id: String,
    val schema: String,
    val channelName: String = "",
    val preload: List<String> = listOf(),
    val areasTemplate: List<List<String>>?,
    val meshArea: MeshArea?,
    val area: Map<String, Area>,
    val component: Map<String, Component>,
    val style: Map<String, Style> = mapOf(),
    val meta: Map<String, String> = mapOf()
) {
    /**
     * Encodes with the shared DCConfigParserUtils.jsonConfig settings, so the output follows its
     * formatting rules; id is written only under "id", because JsonNames adds alternative keys for
     * decoding alone.
     */
    fun toJsonString(): String {
        DCConfigParserUtils.jsonConfig.let {
            return it.encodeToString(this)
        }
    }
}
