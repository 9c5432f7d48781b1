/*
 * Stores a path and a value so the config JSON can later be changed by setting that value there
 * through ObjectPath.set.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.ObjectPath
import kotlinx.serialization.json.JsonElement

// Config transformer: sets the value at the given path.
internal class EditConfigUpdate(private val path: String, private val value: Any?) : (JsonElement) -> JsonElement {
    override fun invoke(old: JsonElement): JsonElement = ObjectPath.set(old, path, value)
}
