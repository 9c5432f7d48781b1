/*
 * A cookie that dynamic pages read and write.
 */
package com.quasatra.app.morpheus.model.cookie

import kotlinx.serialization.Serializable

@Serializable
data class DCCookie(
    val name: String,
    val value: String,
    val domain: String? = null,
    val path: String? = null,
)
