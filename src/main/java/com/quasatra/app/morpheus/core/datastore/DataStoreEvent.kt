/*
 * Kinds of data store change; from matches a name ignoring case, so "set_data" gives SET_DATA,
 * else null.
 */
package com.quasatra.app.morpheus.core.datastore

enum class DataStoreEvent {
    SET_DATA, DELETE_DATA, EMPTY_DATA, INSERT_ARRAY_DATA, PUSH_ARRAY_DATA;

    companion object {
        fun from(errorCode: String): DataStoreEvent? {
            return entries.firstOrNull { it.name.equals(errorCode, ignoreCase = true) }
        }
    }

}
