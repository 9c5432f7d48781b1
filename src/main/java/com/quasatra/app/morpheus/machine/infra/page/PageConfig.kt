/*
 * A page's config as it was fetched: by page id, by route or by tag. Each gives the page layout,
 * its deps, the page's channel and id, and can be rewritten as JSON (the live config edits).
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.misc.serializetion.Dep
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.aggregate.DCPageRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadPageRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadRouteRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadTagRelatedTypeRawData
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject

sealed class PageConfig {
    abstract val pageRaw: DCPageRaw?
    abstract val deps: Map<String, Dep>?

    /** The page's own channel; null when the page names none. */
    val channelName: String?
        get() = pageRaw?.channelName?.takeIf { it.isNotEmpty() }

    /** The id that the page's processor units are registered under. */
    val targetId: String?
        get() = pageRaw?.id

    protected abstract fun toJson(): JsonElement

    protected abstract fun fromJson(element: JsonElement): PageConfig

    /** The config rewritten as JSON by update; one that no longer decodes leaves it as it was. */
    fun transform(update: (JsonElement) -> JsonElement): PageConfig =
        runCatching { fromJson(update(toJson())) }.getOrElse { error ->
            DCLogger.log(LogLevel.Error) { "[KERNEL] PageConfig transform failed: $error" }
            this
        }

    data class PageRelatedType(val value: DCReadPageRelatedTypeRaw?) : PageConfig() {
        override val pageRaw get() = value?.page
        override val deps get() = value?.deps
        override fun toJson(): JsonElement {
            return json.encodeToJsonElement(DCReadPageRelatedTypeRaw.serializer(), value ?: return JsonNull)
        }
        override fun fromJson(element: JsonElement) =
            PageRelatedType(json.decodeFromJsonElement(DCReadPageRelatedTypeRaw.serializer(), element))
    }

    data class RouteRelatedType(val value: DCReadRouteRelatedTypeRaw?) : PageConfig() {
        override val pageRaw get() = value?.page
        override val deps get() = value?.deps
        override fun toJson(): JsonElement {
            return json.encodeToJsonElement(DCReadRouteRelatedTypeRaw.serializer(), value ?: return JsonNull)
        }
        override fun fromJson(element: JsonElement) =
            RouteRelatedType(json.decodeFromJsonElement(DCReadRouteRelatedTypeRaw.serializer(), element))
    }

    data class PageTagRelatedType(val value: DCReadTagRelatedTypeRawData?) : PageConfig() {
        override val pageRaw get() = value?.page
        override val deps get() = value?.deps
        override fun toJson(): JsonElement {
            return json.encodeToJsonElement(DCReadTagRelatedTypeRawData.serializer(), value ?: return JsonNull)
        }
        override fun fromJson(element: JsonElement) =
            PageTagRelatedType(json.decodeFromJsonElement(DCReadTagRelatedTypeRawData.serializer(), element))
    }

    companion object {
        /** A config sent in an event: a route config has "route", a tag config "tags", else a page config. */
        fun from(element: JsonElement): PageConfig? {
            val raw = element as? JsonObject ?: return null
            return runCatching {
                when {
                    "route" in raw -> RouteRelatedType(json.decodeFromJsonElement(DCReadRouteRelatedTypeRaw.serializer(), raw))
                    "tags" in raw -> PageTagRelatedType(json.decodeFromJsonElement(DCReadTagRelatedTypeRawData.serializer(), raw))
                    else -> PageRelatedType(json.decodeFromJsonElement(DCReadPageRelatedTypeRaw.serializer(), raw))
                }
            }.getOrNull()
        }
    }
}
