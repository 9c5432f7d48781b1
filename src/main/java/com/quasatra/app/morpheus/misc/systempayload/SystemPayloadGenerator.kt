/*
 * Builds the payloads that SystemPayloadFilter later reads. The data payload is nested under
 * "$dp", and system entries are merged beside it at the top level.
 */
package com.quasatra.app.morpheus.misc.systempayload

import com.quasatra.app.morpheus.machine.infra.page.PageContext
import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonElement

object SystemPayloadGenerator {
    fun generateActionEventPayload(
        dataPayload: Map<String, JsonElement>,
        systemPayload: Map<String, JsonElement>
    ): JsonObject {
        return mutableMapOf<String, JsonElement>().apply {
            put(
                "\$dp",
                JsonObject(dataPayload)
            )
            // Only the presence of the flag key is checked here; the filter separately requires
            // its value to read "true".
            if (dataPayload.containsKey("\$isNeedPublishSystemPayload")) {
                putAll(systemPayload)
            }
        }.let(::JsonObject)
    }

    /**
     * 生成全量的 SystemPayload
     */
    fun generateSystemPayload(context: PageContext?): Map<String, JsonElement> {
        // A null context or a null parent gives an empty id.
        val scaffoldItemId = context?.parent ?: ""

        return mapOf(
            "scaffoldItemId" to scaffoldItemId.toJsonElement()
        )

    }
}
