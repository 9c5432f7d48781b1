/*
 * The init config of a shop: its theme, its workspace and the processors that the theme preloads.
 */
package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.model.entity.Theme
import com.quasatra.app.morpheus.model.valueobject.I18nSource
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class DCReadInitConfigTypeRaw(
    val schema: String? = "",
    val theme: Theme? = null,
    val workspace: Workspace? = null,
    val deps: Map<String, DCProcessorRaw> = emptyMap(),
) {
    @Serializable
    data class Workspace(
        val _id: String? = null,
        val domain: List<String>? = null,
        val i18nDictionary: JsonObject? = null,
        val i18nSource: I18nSource? = null,
    )
}
