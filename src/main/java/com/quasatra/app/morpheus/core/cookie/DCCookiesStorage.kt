/*
 * The engine's cookie jar. The host registers, through the two top-level setters, where the jar is
 * kept on disk and which cookies it starts with. loadDefaultCookie reads the saved cookies and then
 * puts the default ones over them; every change is written back to the file.
 */
package com.quasatra.app.morpheus.core.cookie

import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.cookie.DCCookie
import kotlinx.serialization.builtins.ListSerializer
import java.io.File

private var localCookieDataStorePathProvider: (() -> String)? = null
private var defaultDCCookieProvider: (suspend () -> List<DCCookie>)? = null

fun setLocalCookieDataStorePathProvider(provider: () -> String) {
    localCookieDataStorePathProvider = provider
}

fun setDefaultDCCookieProvider(provider: suspend () -> List<DCCookie>) {
    defaultDCCookieProvider = provider
}

class DCCookiesStorage {
    private val cookies = linkedMapOf<String, DCCookie>()

    private fun file(): File? = localCookieDataStorePathProvider?.invoke()?.let(::File)

    fun getCookies(): List<DCCookie> = synchronized(cookies) { cookies.values.toList() }

    fun setCookie(cookie: DCCookie) {
        synchronized(cookies) { cookies[cookie.name] = cookie }
        save()
    }

    suspend fun loadDefaultCookie() {
        file()?.takeIf { it.isFile }?.let {
            json.decodeFromString(ListSerializer(DCCookie.serializer()), it.readText()).forEach { cookie ->
                synchronized(cookies) { cookies[cookie.name] = cookie }
            }
        }
        defaultDCCookieProvider?.invoke()?.forEach { setCookie(it) }
    }

    private fun save() {
        file()?.writeText(json.encodeToString(ListSerializer(DCCookie.serializer()), getCookies()))
    }
}
