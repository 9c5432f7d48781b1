/*
 * Changed path; channel is its first dot-separated segment, compared by subscribers.
 */
package com.quasatra.app.morpheus.core.datastore

data class DataStoreEventHolder(val path: String) {
    val channel: String = path.split(".").firstOrNull()
        ?: throw Exception("illegal data store path = $path")
}
