/*
 * Serializable top-level wrapper whose required data field holds the tag-related entries.
 */
package com.quasatra.app.morpheus.model.aggregate

import kotlinx.serialization.Serializable

@Serializable
data class DCReadTagRelatedTypeRaw(
    val data: List<DCReadTagRelatedTypeRawData>,
)
