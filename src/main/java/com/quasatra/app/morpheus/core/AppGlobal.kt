/*
 * What every part of one engine shares: the shop domain and language, the backend, the event bus,
 * the page data store, the JMESPath mapper, the route-path matcher and the cookie jar.
 */
package com.quasatra.app.morpheus.core

import com.quasatra.app.morpheus.JsonPathMapper
import com.quasatra.app.morpheus.RoutePathJSMatcher
import com.quasatra.app.morpheus.ServerType
import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.core.cookie.DCCookiesStorage
import com.quasatra.app.morpheus.core.datastore.DataStore
import com.quasatra.app.morpheus.core.datastore.IDataStore
import com.quasatra.app.morpheus.core.eventbus.EventEmitter
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldMachine
import com.quasatra.app.morpheus.model.entity.ThemeStyle
import com.quasatra.app.morpheus.model.valueobject.I18nSource
import kotlinx.serialization.json.JsonObject

class AppGlobal(
    domain: String,
    val defaultLang: String,
    val serverType: ServerType,
    val isDebug: Boolean,
) {
    var domain: String = domain
        private set

    /** The app machine's id: the prefix of the engine's own channels. */
    val id: String = "app"

    val eventEmitter: IEventEmitter = EventEmitter

    val infraService = InfraService(this, serverType)

    val configStore = ConfigStore()

    val infraLifecycleAction = InfraLifecycleAction()

    /** The app shell's machine, once the app machine has made it. */
    var scaffoldMachine: ScaffoldMachine? = null

    /** Taken from the init config by the app machine. */
    var globalVar: Map<String, JsonObject>? = null
    var globalStyle: Map<String, Map<String, ThemeStyle>>? = null
    var i18nDictionary: JsonObject? = null
    var i18nSource: I18nSource? = null
    var workspaceId: String? = null

    /** The variables that dynamic pages read and write (the domain, processor results, page data). */
    val innerDataStore = DataStore(appScope)

    val dataStore: IDataStore
        get() = innerDataStore

    val routePathJSMatcher = RoutePathJSMatcher()

    val cookiesStorage = DCCookiesStorage()

    /** The mapper made from the server's JMESPath script; null until the script has loaded. */
    var _mapper: JsonPathMapper? = null

    var customMapper: JsonPathMapper
        get() = mapper
        set(value) {
            _mapper = value
        }

    /** Without a loaded script, mapping leaves its input unchanged. */
    val mapper: JsonPathMapper
        get() = _mapper ?: JsonPathMapper(null)

    fun updateDomain(domain: String) {
        this.domain = domain
    }
}
