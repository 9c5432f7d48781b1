/*
 * Serializable description of an HTTP call: a URL, method, and maps for params, query, body and
 * header whose values go through AnySerializer; every field defaults to empty.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.AnySerializer
import kotlinx.serialization.Serializable

@Serializable
data class HttpClientOptions(
    val url: String = "",
    val method: String = "",
    val params: Map<String, @Serializable(with = AnySerializer::class) Any?> = mutableMapOf(),// url params
    val query: Map<String, @Serializable(with = AnySerializer::class) Any?> = mutableMapOf(), // url query
    val body: Map<String, @Serializable(with = AnySerializer::class) Any?> = mutableMapOf(),
    val header: Map<String, @Serializable(with = AnySerializer::class) Any?> = mutableMapOf(),
) {
    /**
     * Declared outside the primary constructor, so equals, hashCode, copy and toString ignore it.
     */
    var retryTimes: Int = 0 // 重试次数
}
