/*
 * Stores a path so the value at that path can later be removed from any config JSON, returning
 * what ObjectPath.delete gives back.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.ObjectPath
import kotlinx.serialization.json.JsonElement

// Config transformer: removes the value at the given path.
internal class DeleteConfigUpdate(private val path: String) : (JsonElement) -> JsonElement {
    override fun invoke(old: JsonElement): JsonElement = ObjectPath.delete(old, path)
}
