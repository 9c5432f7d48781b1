/*
 * Stores a path, a value and an index so the config JSON can later be changed by inserting the
 * value at that path and index through ObjectPath.insert.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.ObjectPath
import kotlinx.serialization.json.JsonElement

// Config transformer: inserts the value at the given path and index.
internal class InsertConfigUpdate(private val path: String, private val value: Any?, private val index: Int) : (JsonElement) -> JsonElement {
    override fun invoke(old: JsonElement): JsonElement = ObjectPath.insert(old, path, value, index)
}
