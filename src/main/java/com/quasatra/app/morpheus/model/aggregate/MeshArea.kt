/*
 * Serializable grid layout with optional column and row division details and a required `order`
 * list of strings.
 */
package com.quasatra.app.morpheus.model.aggregate

import kotlinx.serialization.Serializable

@Serializable
data class MeshArea(
    val col: MeshDetail? = null,
    val row: MeshDetail? = null,
    val order: List<String>
) {
    /**
     * Division count for one axis, with an optional size.
     */
    @Serializable
    data class MeshDetail(
        val division: Int,
        val size: Int?
    )
}
