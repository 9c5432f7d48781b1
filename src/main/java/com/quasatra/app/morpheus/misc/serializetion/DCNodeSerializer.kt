/*
 * Turns a loosely typed JSON node object into the matching DCNode subtype by checking which keys
 * are present and what JSON kind each one holds, and turns nodes back into JSON. Both directions
 * go through a JsonElement tree. Decoding reads the whole value first and then picks a branch.
 * Encoding builds a tree with the shared json instance and writes it through the same delegate.
 * Nested slot content is decoded by the slot's own serializer. Any error while building a node is
 * logged and becomes null.
 */
package com.quasatra.app.morpheus.misc.serializetion

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.valueobject.AccordionContent
import com.quasatra.app.morpheus.model.valueobject.AccordionSlotNode
import com.quasatra.app.morpheus.model.valueobject.CarouselContent
import com.quasatra.app.morpheus.model.valueobject.CarouselSlotNode
import com.quasatra.app.morpheus.model.valueobject.ComponentNode
import com.quasatra.app.morpheus.model.valueobject.DCLeafNode
import com.quasatra.app.morpheus.model.valueobject.DCNode
import com.quasatra.app.morpheus.model.valueobject.DistinctElementType
import com.quasatra.app.morpheus.model.valueobject.DistinctNode
import com.quasatra.app.morpheus.model.valueobject.DropDownSlotNode
import com.quasatra.app.morpheus.model.valueobject.DropdownContent
import com.quasatra.app.morpheus.model.valueobject.DuplicateElementType
import com.quasatra.app.morpheus.model.valueobject.DuplicateNode
import com.quasatra.app.morpheus.model.valueobject.Items
import com.quasatra.app.morpheus.model.valueobject.LeafElementType
import com.quasatra.app.morpheus.model.valueobject.ScrollBoxContent
import com.quasatra.app.morpheus.model.valueobject.ScrollBoxSlotNode
import com.quasatra.app.morpheus.model.valueobject.SingleElementType
import com.quasatra.app.morpheus.model.valueobject.SingleNode
import com.quasatra.app.morpheus.model.valueobject.SlotElementType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * [DCNode] has several concrete node types, hence need to select correct concrete deserializer from the node's keys.
 * Node structure currently:
 * Single:
 * {"elementType": "img", "content": "1031-1"}
 * {"elementType": "h1", "content": "O-DC-0!", "name": "title"}
 *
 * Distinct:
 * {"elementType": "img", "content": ["code"]}
 *
 * Duplicate:
 * {"elementType": "Header", "style": "2023-09-13-th-default-header", "content": "[H]", "items": "auto", "name": "header"},
 *
 * Composition:
 * {"componentId": "2c3e403f-da37-4190-8443-05aact1b19b9",  "visible": false, "name": "statusbar[92]"}
 *
 * SlotNode (ScrollBox, Carousel, Dropdown, Accordion), the object content is decoded by the slot's content serializer:
 * {"elementType": "ScrollBox", "style": "2023-07-15-th-default-button", "content": {...}, "name": "scroller"}
 */
object DCNodeSerializer : KSerializer<DCNode?> {
    /**
     * Decoding and encoding both pass through this generic JsonElement serializer, so a node is
     * read as a complete JSON tree that can be inspected key by key before a concrete type is
     * chosen.
     */
    private val delegateSerializer = JsonElement.serializer()

    /**
     * Reports the JsonElement descriptor, so the format treats this value as arbitrary JSON rather
     * than a fixed class shape.
     */
    override val descriptor: SerialDescriptor
        get() = delegateSerializer.descriptor

    /**
     * Classification order matters. A componentId key wins over everything else. Otherwise
     * elementType must be a string, and the JSON kind of content (absent, string, array or
     * object), then of items, picks the node type. For example
     * {"elementType":"img","content":["a","b"]} has array content and becomes a DistinctNode with
     * content [a, b].
     */
    override fun deserialize(decoder: Decoder): DCNode? {
        // This read is outside the try, so malformed JSON coming from the decoder itself
        // propagates to the caller instead of becoming null.
        val jMap = decoder.decodeSerializableValue(delegateSerializer)
        return try {
        when (jMap) {
            is JsonObject -> {
                val componentId = jMap["componentId"]
                val content = jMap["content"]
                val items = jMap["items"]
                val elementType = jMap["elementType"]
                val style = jMap["style"]
                // jsonPrimitive throws when name is an object or array, and the catch below then
                // turns the whole node into null.
                val eleName = jMap["name"]?.jsonPrimitive?.contentOrNull

                if (componentId != null) {
                    // This return leaves deserialize directly with null, without logging, when
                    // componentId is not a string, for example a number.
                    if (componentId !is JsonPrimitive || !componentId.isString) return null
                    // visible defaults to true when the key is missing or its value cannot be read
                    // as a boolean, such as 1.
                    val visible = jMap["visible"]?.jsonPrimitive?.booleanOrNull ?: true

                    ComponentNode(componentId = componentId.content, visible = visible)
                } else {
                    // Nodes without a componentId need a string elementType; a missing or
                    // non-string value yields null with no log.
                    if (elementType !is JsonPrimitive || !elementType.isString) return null
                    val styleId = style?.jsonPrimitive?.contentOrNull
                    // Without content the node is a leaf that carries only its type, style and
                    // name.
                    if (content == null) {
                        val leafElementType = LeafElementType.from(elementType.content)
                        DCLeafNode(elementType = leafElementType, style = styleId, name =eleName)
                    } else {
                        if (content is JsonPrimitive && content.isString) {
                            // With string content, items decides between a single node and a
                            // duplicate node, which uses that string as its pattern.
                            if (items == null) {
                                val singleElementType = SingleElementType.from(elementType.content)
                                SingleNode(
                                    elementType = singleElementType,
                                    content = content.content,
                                    style = styleId,
                                    name = eleName,
                                )
                            } else if (items is JsonPrimitive) {
                                // Any primitive items value, not just one particular string, is
                                // treated as Items.Dynamic here.
                                val duplicateElementType =
                                    DuplicateElementType.from(elementType.content)
                                DuplicateNode(
                                    elementType = duplicateElementType,
                                    style = styleId,
                                    name = eleName,
                                    content = content.content,
                                    items = Items.Dynamic,
                                )
                            } else if (items is JsonArray) {
                                val duplicateElementType =
                                    DuplicateElementType.from(elementType.content)
                                // Every items entry must be a primitive; an object or array entry
                                // makes jsonPrimitive throw, and the catch then returns null.
                                // Numbers keep their text, so [1, "b"] gives Static(["1", "b"]).
                                val contentItems = items.map { it.jsonPrimitive.content }
                                DuplicateNode(
                                    elementType = duplicateElementType,
                                    style = styleId,
                                    name = eleName,
                                    content = content.content,
                                    items = Items.Static(contentItems),
                                )
                            } else null
                        } else if (content is JsonArray) {
                            // Array content follows the same rule: entries become their primitive
                            // text, and nested arrays or objects cause the catch to return null.
                            val contentItems = content.map { it.jsonPrimitive.content }
                            val distinctElementType = DistinctElementType.from(elementType.content)
                            DistinctNode(
                                elementType = distinctElementType,
                                style = styleId,
                                name = eleName,
                                content = contentItems,
                            )
                        } else if (content is JsonObject) {
                            // Object content is accepted only for the four slot types; any other
                            // value from SlotElementType.from falls to the else branch and yields
                            // null.
                            when (SlotElementType.from(elementType.content)) {
                                SlotElementType.ScrollBox -> {
                                    // Slot content is decoded with the shared json instance, so
                                    // its lenient settings, such as ignored unknown keys and
                                    // coerced input values, also apply inside the slot. A decode
                                    // failure here is caught below.
                                    val slot = json.decodeFromJsonElement(ScrollBoxContent.serializer(), content)
                                    ScrollBoxSlotNode(style = styleId, name = eleName, content = slot)
                                }
                                SlotElementType.Carousel -> {
                                    val slot = json.decodeFromJsonElement(CarouselContent.serializer(), content)
                                    CarouselSlotNode(style = styleId, name = eleName, content = slot)
                                }
                                SlotElementType.Dropdown -> {
                                    val slot = json.decodeFromJsonElement(DropdownContent.serializer(), content)
                                    DropDownSlotNode(style = styleId, name = eleName, content = slot)
                                }
                                SlotElementType.Accordion -> {
                                    val slot = json.decodeFromJsonElement(AccordionContent.serializer(), content)
                                    AccordionSlotNode(style = styleId, name = eleName, content = slot)
                                }
                                else -> {
                                    null
                                }
                            }
                        } else null
                    }
                }
            }

            else -> null
        }
        } catch (e: Throwable) {
            // Because Throwable is caught, any error while building a node is logged at error
            // level and returned as null rather than thrown to the caller.
            DCLogger.log(LogLevel.Error) { "Failed to deserialize DCNode: $e" }
            null
        }
    }

    /**
     * Each listed subtype is turned into a JsonElement with its own generated serializer through
     * the shared json instance, then written through the delegate. Null and any subtype without a
     * branch here are written as JSON null.
     */
    override fun serialize(encoder: Encoder, value: DCNode?) {
        val jsonElement = when (value) {
                            is ComponentNode -> json.encodeToJsonElement(ComponentNode.serializer(), value)
                            is SingleNode -> json.encodeToJsonElement(SingleNode.serializer(), value)
                            is DuplicateNode -> json.encodeToJsonElement(DuplicateNode.serializer(), value)
                            is DistinctNode -> json.encodeToJsonElement(DistinctNode.serializer(), value)
                            is DCLeafNode -> json.encodeToJsonElement(DCLeafNode.serializer(), value)
                            is ScrollBoxSlotNode -> json.encodeToJsonElement(ScrollBoxSlotNode.serializer(), value)
                            is DropDownSlotNode -> json.encodeToJsonElement(DropDownSlotNode.serializer(), value)
                            is CarouselSlotNode -> json.encodeToJsonElement(CarouselSlotNode.serializer(), value)
                            is AccordionSlotNode -> json.encodeToJsonElement(AccordionSlotNode.serializer(), value)
                            else  -> JsonNull
                        }
        encoder.encodeSerializableValue(delegateSerializer, jsonElement)
    }
}
