/*
 * A page config with the templates, components and processors it depends on.
 */
package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.misc.serializetion.Dep
import com.quasatra.app.morpheus.misc.serializetion.DepSerializer
import kotlinx.serialization.Serializable

@Serializable
data class DCReadPageRelatedTypeRaw(
    val schema: String? = "",
    val page: DCPageRaw?,
    val deps: Map<String, @Serializable(with = DepSerializer::class) Dep> = emptyMap(),
)
