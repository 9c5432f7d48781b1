/*
 * Decides whether an event reaches one scaffold item. The event's scaffoldItemId is compared only
 * when its "$dp" map carries the publish flag as "true"; in every other case the event passes.
 */
package com.quasatra.app.morpheus.misc.systempayload

import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemContext
import com.quasatra.app.morpheus.model.EventPayload
import kotlinx.serialization.json.JsonElement

object SystemPayloadFilter {
    fun isPassedInScaffoldItem(event: EventPayload, context: ScaffoldItemContext): Boolean {
        // A missing or non-map "$dp", or a missing or mistyped flag, yields an empty string, so
        // control falls through to return true.
        val nullOrEmpty = ((event.payload["\$dp"] as? Map<*, *>)
            ?.get("\$isNeedPublishSystemPayload") as? JsonElement)
            ?.toString() ?: ""

// 仅当 isNeed 为 true 时才检查 ID
        if (nullOrEmpty.equals("true", ignoreCase = true)) {

            // 直接从 event.payload 中获取 scaffoldItemId
            val targetId = (event.payload["scaffoldItemId"] as? JsonElement)
                ?.toString()

            // A missing target id becomes "", which never matches, because the current id always
            // contains a dot. For example, id "a" and contentId "b" give "a.b".
            val parsedTargetId = targetId?.removeSurrounding("\"") ?: ""

            // 计算当前 ScaffoldItem 的全局实际 ID = id.contentId
            val currentScaffoldItemId = "${context.id}.${context.contentId}"

            // 忽略大小写比较并返回结果
            return currentScaffoldItemId.equals(parsedTargetId, ignoreCase = true)
        }

        // Failsafe: 如果 isNeed 为 false 或不存在，则默认直接返回 true
        return true
    }
}
