/*
 * A path, an optional JSON value and an optional array index, null by default.
 */
package com.quasatra.app.morpheus.core.datastore

import kotlinx.serialization.json.JsonElement

data class DataStoreValueType(val path: String, val value: JsonElement?, val index: Int? = null)
