/*
 * Serializable client record whose id and type are both required when decoding, since neither
 * field has a default.
 */
package com.quasatra.app.morpheus.model.aggregate

import kotlinx.serialization.Serializable

@Serializable
data class Client(val clientId: String, val clientType: String)
