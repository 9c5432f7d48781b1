/*
 * A component config with the templates, components and processors it depends on.
 */
package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.DCConfigParserUtils
import com.quasatra.app.morpheus.misc.serializetion.Dep
import com.quasatra.app.morpheus.misc.serializetion.DepSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

/**
 * Decoded with kotlinx.serialization: a missing schema becomes an empty string, missing deps an
 * empty map, and each dep value goes through DepSerializer. component has no default value.
 */
@Serializable
data class DCReadComponentRelatedTypeRaw(
    val schema: String? = "",
    val component: DCComponentRaw?,
    val deps: Map<String, @Serializable(with = DepSerializer::class) Dep> = emptyMap(),
) {
    /**
     * Encodes this whole object, deps included, with the shared DCConfigParserUtils.jsonConfig, so
     * that Json instance's settings shape the output.
     */
    fun toJsonString(): String = DCConfigParserUtils.jsonConfig.encodeToString(this)
}
