/*
 * Serializable component reference whose id is read from and written to the "_id" key; visible
 * defaults to true when absent.
 */
package com.quasatra.app.morpheus.model.aggregate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Component(
    @SerialName("_id")
    val id: String,
    val visible: Boolean = true
)
