/*
 * A route with its page config and the page's dependencies.
 */
package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.misc.serializetion.Dep
import com.quasatra.app.morpheus.misc.serializetion.DepSerializer
import kotlinx.serialization.Serializable

@Serializable
data class DCReadRouteRelatedTypeRaw(
    val schema: String? = "",
    val route: DCRouteRaw?,
    val page: DCPageRaw?,
    val deps: Map<String, @Serializable(with = DepSerializer::class) Dep> = emptyMap(),
)
