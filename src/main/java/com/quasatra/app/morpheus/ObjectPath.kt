/*
 * Reads and rewrites nested JSON trees addressed by a path of object keys and array indexes, given
 * either as a dot-separated string or as a list of segments. Reads walk the tree through
 * getDataSource. Every write goes through transform, which rebuilds each object and array along
 * the path and applies a final action at the last segment. The input element is never modified, so
 * callers must use the returned tree. The string overloads only split on dots and forward to the
 * list overloads.
 */
package com.quasatra.app.morpheus

import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

object ObjectPath {
    /**
     * Walks one segment per recursive call, e.g. {"a":[{"b":1}]} with [a,0,b] returns 1. A missing
     * object key returns null at once. A non-numeric or out-of-range array segment throws, and so
     * does reaching a primitive before the path ends.
     */
    private fun getDataSource(path: List<String>, current: JsonElement): JsonElement? {
        var currentData: JsonElement? = current
        if (path.isEmpty()) throw Exception("path should not be empty!")
        when (currentData) {
            is JsonObject -> {
                currentData = currentData[path.first()]
                if (path.size == 1 || currentData == null) return currentData
                currentData = getDataSource(path.drop(1), currentData)
            }

            is JsonArray -> {
                val index =
                    path.first().toIntOrNull()
                        ?: throw Exception("illegal path!, this segment should be a number string, current path = $path")
                currentData = when {
                    path.size == 1 -> currentData[index]
                    path.size != 1 -> getDataSource(path.drop(1), currentData[index])
                    else -> currentData
                }
            }

            else -> throw Exception("illegal path = $path")
        }
        return currentData
    }

    /**
     * Returns a copy in which only the nodes on the path are replaced. action receives the old
     * value at the last segment, which is null if an object key is absent, and its result is
     * stored there. With shouldDelete, the last key or index is removed instead and action is not
     * called.
     */
    private fun transform(
        path: List<String>,
        current: JsonElement,
        shouldDelete: Boolean = false,
        action: (JsonElement?) -> JsonElement
    ): JsonElement {
        if (path.isEmpty()) throw Exception("path should not be empty!")
        return when (current) {
            is JsonObject -> {
                val map = current.toMutableMap()
                val dataSource: JsonElement? = current[path.first()]
                if (shouldDelete && (path.size == 1 || dataSource == null)) {
                    map.remove(path.first())
                } else {
                    map[path.first()] = if (path.size == 1) {
                        action(dataSource)
                    } else {
                        // A missing intermediate object key is replaced by an empty object, so set
                        // on {"x":1} with a.b yields {"x":1,"a":{"b":v}}.
                        transform(path.drop(1), dataSource ?: JsonObject(emptyMap()), shouldDelete, action)
                    }
                }
                JsonObject(map)
            }

            is JsonArray -> {
                // Arrays are never grown. The index must already exist, otherwise items[index] or
                // removeAt throws IndexOutOfBoundsException. Deleting shifts later elements down
                // by one.
                val index = path.first().toIntOrNull()
                    ?: throw Exception("illegal path!, this segment should be a number string, current path = $path")
                val items: MutableList<JsonElement> = current.toMutableList()
                if (path.size == 1 && shouldDelete) {
                    items.removeAt(index)
                } else {
                    items[index] = if (path.size == 1) {
                        action(items[index])
                    } else {
                        transform(path.drop(1), current[index], shouldDelete, action)
                    }
                }
                JsonArray(items)
            }

            else -> throw Exception("illegal path = $path")
        }
    }

    fun delete(inputJson: JsonElement, rule: String): JsonElement {
        // Splitting on dots means a key that itself contains a dot can only be reached through the
        // list overload.
        return delete(inputJson, rule.split("."))
    }

    fun empty(inputJson: JsonElement, rule: String): JsonElement {
        return empty(inputJson, rule.split("."))
    }

    fun get(inputJson: JsonElement, rule: String): JsonElement {
        // A missing key yields JsonNull here instead of an exception.
        return getDataSource(rule.split("."), inputJson) ?: JsonNull
    }

    fun insert(inputJson: JsonElement, rule: String, value: Any?, index: Int): JsonElement {
        return insert(inputJson, rule.split("."), value, index)
    }

    fun push(inputJson: JsonElement, rule: String, value: Any): JsonElement {
        return push(inputJson, rule.split("."), value)
    }

    fun set(inputJson: JsonElement, rule: String, value: Any?): JsonElement {
        return set(inputJson, rule.split("."), value)
    }

    fun delete(inputJson: JsonElement, pathSegment: List<String>): JsonElement {
        return transform(pathSegment, inputJson, shouldDelete = true) { JsonNull }
    }

    /**
     * Resets the value to an empty one of the same kind. Strings become "", booleans false, other
     * primitives such as numbers 0, and arrays and objects become empty. An absent key arrives as
     * null, falls to the last branch and is stored as JsonNull.
     */
    fun empty(inputJson: JsonElement, pathSegment: List<String>): JsonElement {
        return transform(pathSegment, inputJson) { value ->
            when (value) {
                is JsonNull -> JsonNull

                is JsonPrimitive -> {
                    when {
                        value.isString -> {
                            JsonPrimitive("")
                        }

                        value.booleanOrNull != null -> {
                            JsonPrimitive(false)
                        }

                        else -> {
                            JsonPrimitive(0)
                        }
                    }
                }

                is JsonArray -> {
                    JsonArray(listOf())
                }

                is JsonObject -> {
                    JsonObject(mapOf())
                }

                else -> {
                    JsonNull
                }
            }
        }
    }

    /**
     * The target must already be an array, so an absent key throws. index follows MutableList.add
     * and is valid from 0 to the current size, e.g. inserting at 3 into a 3-item array appends.
     */
    fun insert(inputJson: JsonElement, pathSegment: List<String>, value: Any?, index: Int): JsonElement {
        return transform(pathSegment, inputJson) { currentData: JsonElement? ->
            if (currentData !is JsonArray) throw Exception("illegal path = $pathSegment, this path should be a array!")
            val items: MutableList<JsonElement> = currentData.toMutableList()
            items.add(index, value.toJsonElement())
            JsonArray(items)
        }
    }

    fun push(inputJson: JsonElement, pathSegment: List<String>, value: Any): JsonElement {
        // Applies the same array check as insert but always appends at the end.
        return transform(pathSegment, inputJson) { currentData: JsonElement? ->
            if (currentData !is JsonArray) throw Exception("illegal path = $pathSegment, this path should be a array!")
            val items: MutableList<JsonElement> = currentData.toMutableList()
            items.add(value.toJsonElement())
            JsonArray(items)
        }
    }

    fun set(inputJson: JsonElement, pathSegment: List<String>, value: Any?): JsonElement {
        // Overwrites or creates the value at the path, creating missing intermediate objects but
        // not array slots.
        return transform(pathSegment, inputJson) {
            value.toJsonElement()
        }
    }
}
