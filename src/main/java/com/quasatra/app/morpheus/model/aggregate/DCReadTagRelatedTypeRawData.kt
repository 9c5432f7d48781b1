/*
 * Holds one serializable tag-related entry, pairing an optional page with named dependencies and
 * tags, and can write itself back out as JSON.
 */
package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.DCConfigParserUtils
import com.quasatra.app.morpheus.misc.serializetion.Dep
import com.quasatra.app.morpheus.misc.serializetion.DepSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

@Serializable
data class DCReadTagRelatedTypeRawData(
    val schema: String? = "",
    val page: DCPageRaw?,
    val deps: Map<String, @Serializable(with = DepSerializer::class) Dep>,
    val tags: List<String> = emptyList(),
) {
    /**
     * Encodes with the shared DCConfigParserUtils.jsonConfig settings.
     */
    fun toJsonString(): String {
        return DCConfigParserUtils.jsonConfig.encodeToString(this)
    }
}
