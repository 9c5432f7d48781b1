/*
 * Reads the engine's configs and scripts from the backend named by the ServerType, for one shop
 * domain: GET <baseUrl>dc/<domain>/<resource>. A 404 means "none" (null) where the engine expects
 * an optional answer; the init config's absence means the domain serves no dynamic content.
 */
package com.quasatra.app.morpheus.core

import com.quasatra.app.morpheus.ServerType
import com.quasatra.app.morpheus.core.exception.DCUnavailableException
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.aggregate.DCReadComponentRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadInitConfigTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadPageRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadRouteRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadTagRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCRouteListTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCRouteMatched
import com.quasatra.app.morpheus.model.aggregate.RouteData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * URLs are built from appGlobal.domain on each call, so after updateDomain the next request
 * already goes to the new domain.
 */
class InfraService(private val appGlobal: AppGlobal, private val serverType: ServerType) {
    private val client = OkHttpClient()

    /** The body of GET dc/<domain>/<segments>?<query>, or null on 404. */
    private suspend fun get(segments: List<String>, query: Map<String, String?> = emptyMap()): String? =
        withContext(Dispatchers.IO) {
            val url = serverType.baseUrl.toHttpUrl().newBuilder().addPathSegment("dc")
                .addPathSegment(appGlobal.domain).apply {
                    // addPathSegment encodes each segment, so an id or tag that contains a slash
                    // stays one path segment.
                    segments.forEach { addPathSegment(it) }
                    // Null values are left out, so a routes request with a null lang carries only
                    // path.
                    query.forEach { (key, value) -> if (value != null) addQueryParameter(key, value) }
                }.build()
            // execute blocks the thread, which is why the call runs on Dispatchers.IO; use closes
            // the response on every branch, and network failures reach the caller as IOException.
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                when {
                    // Checked before isSuccessful, because a 404 is not successful and would
                    // otherwise throw.
                    response.code == 404 -> null
                    // Any other non-2xx status throws, naming the URL and the code.
                    !response.isSuccessful -> throw IOException("GET $url: HTTP ${response.code}")
                    else -> response.body?.string()
                }
            }
        }

    /**
     * Unlike the other reads, a 404 here is an error: it becomes DCUnavailableException, and a
     * body that does not decode throws from the decoder.
     */
    suspend fun getInitConfig(): DCReadInitConfigTypeRaw =
        get(listOf("init-config"))?.let { json.decodeFromString<DCReadInitConfigTypeRaw>(it) }
            ?: throw DCUnavailableException("no dynamic content for ${appGlobal.domain}")

    /** The routes keyed by path. */
    suspend fun getRoutingMap(): Map<String, RouteData>? =
        get(listOf("routing-map"))?.let { json.decodeFromString<DCRouteListTypeRaw>(it) }
            ?.routes?.associateBy { it.path }

    /**
     * Returned as raw script text; null on 404.
     */
    suspend fun getJmespathScript(): String? = get(listOf("scripts", "jmespath"))

    suspend fun getRoutePathScript(): String? = get(listOf("scripts", "route-path"))

    /**
     * pathAndQuery is sent as a query parameter, not a path, so its own slashes and query are
     * encoded into one value.
     */
    suspend fun getRouteMatchedInfo(pathAndQuery: String, lang: String?): DCRouteMatched? =
        get(listOf("route-matched"), mapOf("pathAndQuery" to pathAndQuery, "lang" to lang))
            ?.let { json.decodeFromString<DCRouteMatched>(it) }

    /**
     * Null when the backend has no config for this page id.
     */
    suspend fun getPageRelatedConfig(pageId: String): DCReadPageRelatedTypeRaw? =
        get(listOf("pages", pageId))?.let { json.decodeFromString<DCReadPageRelatedTypeRaw>(it) }

    suspend fun getRouteRelatedConfig(path: String, lang: String?): DCReadRouteRelatedTypeRaw? =
        get(listOf("routes"), mapOf("path" to path, "lang" to lang))
            ?.let { json.decodeFromString<DCReadRouteRelatedTypeRaw>(it) }

    suspend fun getPageByTag(tag: String): DCReadTagRelatedTypeRaw? =
        get(listOf("tags", tag))?.let { json.decodeFromString<DCReadTagRelatedTypeRaw>(it) }

    /**
     * Null on 404, which lets ConfigStore.addComponentConfig drop any stored entry for that id.
     */
    suspend fun getComponentRelatedConfig(componentId: String): DCReadComponentRelatedTypeRaw? =
        get(listOf("components", componentId))?.let { json.decodeFromString<DCReadComponentRelatedTypeRaw>(it) }
}
