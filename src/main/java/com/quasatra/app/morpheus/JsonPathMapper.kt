/*
 * Applies JMESPath rules to JSON through a JmesPathParser that holds the constructor's script. A
 * single rule replaces the input with its result. Several rules on an object run as a chain: each
 * query sees the previous result merged with the original input. With several rules and non-object
 * input, or with an empty rule list, the input is returned unchanged. Any exception also leaves
 * the input as the output.
 */
package com.quasatra.app.morpheus

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.misc.serializetion.json

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * This class maps provided JSON into another with provided in constructor a JMESPath script.
 */
class JsonPathMapper constructor(jmespathScript: String?) {

    private val parser = JmesPathParser().apply {
        jmesExtScript = jmespathScript
    }

    /**
     * An empty evaluation result is not valid JSON, so parsing it throws; queriesToJsonElement
     * catches that and returns its input.
     */
    private fun queryToJsonElement(inputJson: String, rule: String): JsonElement {
        return Json.parseToJsonElement(
            parser.evaluate(
                inputJson,
                rule
            )
        )
    }

    /**
     * Transform the [inputJson] into another JSON which return by [rules].
     * @param inputJson the JSON for transforming.
     */
    fun queriesToJsonElement(inputJson: JsonElement, rules: List<String>): JsonElement {
        var output = inputJson
        try {
            when {
                // A single rule applies to any element type, not only objects.
                rules.size == 1 -> {
                    output = queryToJsonElement(
                        json.encodeToString(JsonElement.serializer(), inputJson),
                        rules.first()
                    )
                }

                inputJson is JsonObject -> {
                    var result: JsonElement = inputJson
                    rules.forEach {
                        // Each query runs on the previous result merged with the original input.
                        val queried = queryToJsonElement(
                            json.encodeToString(
                                JsonObject.serializer(),
                                JsonObject((result as JsonObject).toMutableMap().apply {
                                    // The input keys are put last, so they override same-named
                                    // keys from the previous result. For example, result {"a":2}
                                    // and input {"a":1,"b":3} merge into {"a":1,"b":3}.
                                    putAll(inputJson)
                                })
                            ), it
                        )
                        // A non-object query result is dropped, and the previous object result is
                        // kept.
                        if (queried is JsonObject) {
                            result = queried
                        }
                    }
                    output = result
                }
            }
        } catch (e: Exception) {
            // In the multi-rule branch, output is assigned only after the loop, so a failure
            // discards partial results.
            DCLogger.log(LogLevel.Error) {
                "[JsonPathMapper] queriesToJsonElement failed: ${e.message}"
            }
        }
        return output
    }

    /**
     * Parse errors in inputJsonString occur outside queriesToJsonElement's try block and propagate
     * to the caller.
     */
    fun queriesToString(inputJsonString: String, rules: List<String>): String {
        return json.encodeToString(
            JsonElement.serializer(),
            queriesToJsonElement(
                json.parseToJsonElement(inputJsonString),
                rules
            )
        )
    }
}
