/*
 * Holds a component's raw configuration as a serializable record (identifiers, template and
 * processor references, element maps and untyped extension values) and can write itself back out
 * as JSON.
 */
package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.DCConfigParserUtils
import com.quasatra.app.morpheus.misc.serializetion.AnySerializer
import com.quasatra.app.morpheus.misc.serializetion.Dep
import com.quasatra.app.morpheus.model.valueobject.ElementModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonNames

/**
 * The id field is read from and written to the "_id" JSON key, and each extension value is encoded
 * through AnySerializer.
 */
@Serializable
data class DCComponentRaw(
    override val schema: String,
    @SerialName("_id")
    override val id: String,
    val name: String,
    override val mainConfigId: String = "",
    val templateId: String,
    val channelName: String? = null,
    @JsonNames("processorIds") val processorIds: List<String>,
    val data: Map<String, ElementModel>,
    val properties: Map<String, ElementModel>?,
    val extension: Map<String, @Serializable(with = AnySerializer::class) Any?>? = null
) : Dep {
    /**
     * Encodes with DCConfigParserUtils.jsonConfig, so the output follows that shared Json
     * instance's settings.
     */
    fun toJsonString(): String {
        return DCConfigParserUtils.jsonConfig.encodeToString(this)
    }
}
