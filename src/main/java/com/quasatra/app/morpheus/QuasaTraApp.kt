/*
 * Sets up a storefront kernel around an AppGlobal: it wires platform hooks and cookie providers,
 * then starts the machine engine once remote scripts and the routing map have loaded. initialize()
 * hands off to setupInitResource. That method fetches the JMESPath script, the route-path script
 * and the routing map at the same time, and creates the engine only when those loads succeed;
 * initState reports the outcome. routingMap is state shared by all lookups: home-page parsing,
 * remote route matching and local script matching all merge entries into it. Path checks try the
 * cached routes first, then fall back to a remote or local matcher. onCleared cancels the shared
 * scope, after which async work on it is cancelled.
 */
package com.quasatra.app.morpheus

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.core.cookie.setDefaultDCCookieProvider
import com.quasatra.app.morpheus.core.cookie.setLocalCookieDataStorePathProvider
import com.quasatra.app.morpheus.core.exception.DCUnavailableException
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCMachineEngine
import com.quasatra.app.morpheus.machine.infra.app.AppMachine
import com.quasatra.app.morpheus.misc.asyncUtils.awaitAll
import com.quasatra.app.morpheus.model.aggregate.DCRouteMatched
import com.quasatra.app.morpheus.model.aggregate.RouteData
import com.quasatra.app.morpheus.model.cookie.DCCookie
import com.quasatra.app.morpheus.platformevent.PlatformEventCenter
import io.ktor.http.URLBuilder
import io.ktor.http.encodedPath
import io.ktor.http.formUrlEncode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Locale

@Suppress("unused")
class QuasaTraApp(
    domain: String,
    private val defaultLang: String,
    serverType: ServerType,
) {
    /**
     * appGlobal below reads this value once, while the object is built. A later debuggable() call
     * only changes what initialize() passes to DCLogger.debugMode.
     */
    private var isDebug = false
    /**
     * Every background job and async lookup in this class runs in this scope, and onCleared
     * cancels it.
     */
    private val _coroutineScope = appScope
    private val _dispatcher = Dispatchers.Default

    val appGlobal = AppGlobal(
        domain, defaultLang, serverType, isDebug
    )

    private val nativeAppCore =
        NativeAppCore(_coroutineScope, _dispatcher, appGlobal)

    private var dcMachineEngine: DCMachineEngine? = null
    private val engineMutex = Mutex()
    /**
     * The engine is created only inside setupInitResource, after the remote resources load.
     * Reading this before initState emits true throws.
     */
    val appMachine: AppMachine
        get() = dcMachineEngine?.appMachine ?: throw Exception("appMachine is null, did you call initialize()?")

    /**
     * Keys are route paths. Entries are only merged in through refreshRouteMap and are never
     * removed.
     */
    val routingMap = MutableStateFlow<Map<String, RouteData>>(emptyMap())

    /**
     * This stays false while the init job is running, and also after an init that failed.
     */
    private val _initState = MutableStateFlow(false)
    val initState: Flow<Boolean> = _initState

    val platformEventCenter: PlatformEventCenter = PlatformEventCenter(appGlobal)

    /**
     * Returns true only when the domain is non-empty and getInitConfig completes without throwing.
     * Any throwable yields false, and only DCUnavailableException is logged.
     */
    private suspend fun checkShopDomainDCAvailable(): Boolean {
        try {
            if (appGlobal.domain.isEmpty()) {
                DCLogger.log(LogLevel.Info) { "[KERNEL] shop domain = ${appGlobal.domain} is empty" }
                return false
            }

            // The result is discarded; this call only tests whether the request throws.
            appGlobal.infraService.getInitConfig()

            DCLogger.log(LogLevel.Info) { "[KERNEL] shop domain available" }
            return true
        } catch (e: Throwable) {
            if (e is DCUnavailableException) {
                DCLogger.log(LogLevel.Error) { "[KERNEL] shop domain unavailable, error = $e" }
                return false
            }
        }
        return false
    }

    fun debuggable(isDebug: Boolean) {
        this.isDebug = isDebug
    }

    /**
     * Call debuggable() before this, otherwise the logger keeps the old debug mode.
     */
    fun initialize() {
        val platform = getPlatform()

        DCLogger.debugMode(isDebug)

        DCLogger.log(LogLevel.Verbose) {
            "[KERNEL] platform = $platform"
        }

        setupInitResource {
            // _initState is still false while an earlier job runs, so a second initialize() can
            // start another job. This check keeps the engine from being created twice.
            engineMutex.withLock {
                if (dcMachineEngine != null) return@setupInitResource

                dcMachineEngine = DCMachineEngine.create(appGlobal)
            }

            initCookie()
        }
    }

    fun onCleared() {
        try {
            platformEventCenter.unregisterAllActions()
            // ensureActive throws CancellationException if the scope is already cancelled. A
            // repeated onCleared therefore only logs an error.
            _coroutineScope.ensureActive()
            _coroutineScope.cancel()
        } catch (e: Exception) {
            DCLogger.log(LogLevel.Error) {
                "[KERNEL] onCleared exception = $e"
            }
        }
    }

    /**
     * Both providers are registered through top-level setters, not stored on this instance.
     */
    fun setupCookie(
        localCookiePathProvider: () -> String,
        defaultCookieProvider: suspend () -> List<DCCookie>
    ) {
        setLocalCookieDataStorePathProvider(localCookiePathProvider)
        setDefaultDCCookieProvider(defaultCookieProvider)
    }

    fun setupNative(
        navigation: (Any) -> Unit,
        tracking: (Any) -> Unit,
        storage: INativeStorage?
    ) {
        // Each behavior forwards a fixed message string to the platform callback, not any
        // navigation or tracking data.
        nativeAppCore.setupNative(
            object : INativeBehavior {
                override fun navigation() {
                    navigation.invoke("nav to SalePage")
                }

                override fun tracking() {
                    tracking.invoke("I am log event")
                }
            }
        )

        // The storage may be null and is passed through unchanged.
        nativeAppCore.setupStorage(storage)
    }

    /**
     * The fetch is skipped when any route is already cached. A null result leaves the map
     * unchanged, and a failure is only logged, so awaitAll in setupInitResource keeps going.
     */
    private suspend fun getRoutingMap() {
        if (routingMap.value.isNotEmpty()) return

        runCatching {
            appGlobal.infraService.getRoutingMap()
        }.onSuccess { fetchedRoutingMap ->
            if (fetchedRoutingMap != null) {
                refreshRouteMap(fetchedRoutingMap)
            }
        }.onFailure { e ->
            DCLogger.log(LogLevel.Error) {
                "[KERNEL] fetchRoutingMap exception, error = $e"
            }
        }
    }

    private suspend fun initCookie() {
        appGlobal.cookiesStorage.loadDefaultCookie()
    }

    /**
     * Incoming entries overwrite existing ones that share a key. Example: {"/a":A} merged with
     * {"/a":A2,"/b":B} becomes {"/a":A2,"/b":B}. A new map is assigned so StateFlow collectors see
     * a changed value.
     */
    private fun refreshRouteMap(
        map: Map<String, RouteData>?
    ) {
        if (map == null) return

        routingMap.update { current ->
            current.toMutableMap().apply {
                putAll(map)
            }
        }
    }

    suspend fun getPreInitialInformation(): DCInitInfo? = _coroutineScope.async {
        try {
            // the availability check finishes before the home page is requested
            val isQuasaTraAvailable = async { checkShopDomainDCAvailable() }.await()

            // This fetches the routing map again even when one is cached. An empty result means
            // the home page is reported as invalid.
            val homePagePath = async { handleDCHomePage() }.await()

            DCInitInfo(
                isDCAvailable = isQuasaTraAvailable,
                DCInitInfo.DCHomePageMeta(
                    isValid = homePagePath.isNotBlank(), pathAndQuery = homePagePath
                )
            )
        } catch (e: Throwable) {
            DCLogger.log(LogLevel.Error) {
                "[KERNEL] getPreInitialInformation failed, error = $e"
            }
            null
        }
    }.await()

    /**
     * Returns early only after a successful init. A failed init leaves the flag false, so a later
     * initialize() retries.
     */
    private fun setupInitResource(internalProcess: suspend () -> Unit) {
        if (_initState.value) return

        // All three loads catch their own failures, so awaitAll returns even when a fetch fails.
        _coroutineScope.launch(Dispatchers.IO) {
            awaitAll(
                ::getJmespathScript,
                ::getRoutePathScript,
                ::getRoutingMap
            )

            // Initialization needs both a non-empty routing map and appGlobal._mapper to be set.
            val isAvailable = routingMap.value.isNotEmpty() && appGlobal._mapper != null

            if (isAvailable) {
                internalProcess()
            }

            // The flag is set after internalProcess returns, so a true value means the engine
            // already exists.
            _initState.value = isAvailable
        }
    }

    /**
     * On failure customMapper keeps its previous value.
     */
    private suspend fun getJmespathScript() {
        runCatching {
            appGlobal.infraService.getJmespathScript()
        }.onSuccess { jmespathScript ->
            appGlobal.customMapper = JsonPathMapper(jmespathScript)
        }.onFailure { e ->
            DCLogger.log(LogLevel.Error) {
                "[KERNEL] getJmespathScript failed, error = $e"
            }
        }
    }

    private suspend fun getRoutePathScript() {
        runCatching {
            appGlobal.infraService.getRoutePathScript()
        }.onSuccess { script ->
            appGlobal.routePathJSMatcher.script = script
        }.onFailure { e ->
            DCLogger.log(LogLevel.Error) {
                "[KERNEL] getRoutePathScript failed, error = $e"
            }
        }
    }

    /**
     * return route meta
     */
    suspend fun getQuasaTraRouteMatched(pathAndQuery: String, lang: String?): DCRouteMatched? {
        // A null result means the server matched no route.
        val info = _coroutineScope.async {
            appGlobal.infraService.getRouteMatchedInfo(pathAndQuery, lang)
        }.await()

        DCLogger.log(LogLevel.Verbose) {
            "[KERNEL] getRouteMatchedInfo finished"
        }

        // The route is cached with a null pageId and no tags, so the next path check for this path
        // is answered from the cache.
        info?.let {
            refreshRouteMap(
                mapOf(
                    it.path to RouteData(
                        id = it.id,
                        path = it.path,
                        pageId = null,
                        channel = it.channel,
                        lang = it.lang,
                        tags = emptyList(),
                    )
                )
            )
        }

        return info
    }

    /**
     * handle QuasaTra home page
     */
    private suspend fun handleDCHomePage(): String {
        try {
            val routingMap: Map<String, RouteData> =
                appGlobal.infraService.getRoutingMap() ?: return ""

            refreshRouteMap(routingMap)

            return parseDCHomePage(routingMap)
        } catch (e: Throwable) {
            DCLogger.log(LogLevel.Error) {
                "[KERNEL] handleHomePage failed, error = $e"
            }
        }

        return ""
    }

    /**
     * return true if contains QuasaTra page
     */
    suspend fun isQuasaTraPath(path: String, lang: String?): Boolean {
        // Relative paths are resolved against the shop domain before splitting.
        val urlInfo = extractUrlInfo(path)

        DCLogger.log(LogLevel.Verbose) {
            "[KERNEL] isQuasaTraPath: path = $path, pathAndQuery = ${urlInfo.pathAndQuery}, lang = $lang"
        }

        // A fetch is attempted only when nothing is cached; if it fails, the map may still be
        // empty.
        if (routingMap.value.isEmpty()) {
            _coroutineScope.async {
                getRoutingMap()
            }.await()

            DCLogger.log(LogLevel.Verbose) {
                "[KERNEL] RoutingMap is empty"
            }
        }

        if (routingMap.value.isNotEmpty()) {
            DCLogger.log(LogLevel.Verbose) {
                "[KERNEL] RoutingMap is not empty"
            }

            // Only the encoded path is compared, so the query string never affects a cache hit.
            routingMap.value.entries.forEach {
                if (it.value.path == urlInfo.path) {
                    DCLogger.log(LogLevel.Verbose) {
                        "[KERNEL] RoutingMap contains path"
                    }
                    return true
                }
            }
        }

        // The remote lookup caches its result as a side effect.
        return getQuasaTraRouteMatched(urlInfo.pathAndQuery, lang) != null
    }

    /**
     * return true if a route of the local routing map matches
     */
    private fun isQuasaTraRouteMatched(pathAndQuery: String, lang: String?): Boolean {
        // Builds a list of RouteData copies, one per cached route, to hand to the script matcher.
        val localRoutingMapValuesCopy = routingMap.value.map {
            val copy = it.value

            RouteData(
                id = copy.id,
                path = copy.path,
                pageId = copy.pageId,
                channel = copy.channel,
                lang = copy.lang,
                tags = copy.tags
            )
        }

        if (localRoutingMapValuesCopy.isEmpty()) {
            DCLogger.log(LogLevel.Error) {
                "[KERNEL] local routingMap is empty"
            }
            return false
        }

        DCLogger.log(LogLevel.Verbose) {
            "[KERNEL] matching with local routingMap"
        }

        val resultRoute = try {
            // Lowercasing with Locale.ROOT keeps the language code the same whatever the device
            // locale is.
            appGlobal.routePathJSMatcher.match(
                path = pathAndQuery,
                lang = lang?.lowercase(Locale.ROOT),
                localRoutingMapValuesCopy,
            )
        } catch (e: Exception) {
            DCLogger.log(LogLevel.Error) {
                "[KERNEL] isQuasaTraRouteMatched exception, error = $e"
            }
            null
        }

        DCLogger.log(LogLevel.Verbose) {
            "[KERNEL] routeMatched = $resultRoute"
        }

        resultRoute?.let {
            // A matched route is cached with empty tags, so later path checks for it skip the
            // script.
            refreshRouteMap(mapOf(it.path to RouteData(it.id, it.path, it.pageId, it.channel, it.lang, emptyList())))
        }

        return resultRoute != null
    }

    /**
     * return true if contains QuasaTra page
     */
    fun isQuasaTraPathWithSync(path: String, lang: String?): Boolean {
        val urlInfo = extractUrlInfo(path)

        DCLogger.log(LogLevel.Verbose) {
            "[KERNEL] isQuasaTraPath: path = $path, pathAndQuery = ${urlInfo.pathAndQuery}, lang = $lang"
        }

        if (routingMap.value.isNotEmpty()) {
            DCLogger.log(LogLevel.Verbose) {
                "[KERNEL] RoutingMap is not empty"
            }

            routingMap.value.entries.forEach {
                if (it.value.path == urlInfo.path) {
                    DCLogger.log(LogLevel.Verbose) {
                        "[KERNEL] RoutingMap contains path"
                    }
                    return true
                }
            }
        }

        return isQuasaTraRouteMatched(urlInfo.pathAndQuery, lang ?: defaultLang)
    }

    private fun parseDCHomePage(routingMap: Map<String, RouteData>): String {
        // The first key that is exactly "/", or that starts with "/;" or "/?", wins; the map's
        // iteration order decides between several. For example, "/?lang=en" matches and "/home"
        // does not. With no match the result is "".
        val homePageUrl = routingMap.keys.find {
            it == "/" || it.startsWith("/;") || it.startsWith("/?")
        } ?: ""

        DCLogger.log(LogLevel.Info) {
            "[KERNEL] handleHomePage: homePageUrl = $homePageUrl"
        }

        return homePageUrl
    }

    private fun extractUrlInfo(url: String): DCUrlInfo {
        val tempUrl = when {
            url.startsWith("http://") || url.startsWith("https://") -> url

            else -> "https://${appGlobal.domain}$url"
        }

        val httpUrl = URLBuilder(tempUrl)

        // The query is re-encoded from the parsed parameters, and "?" is always appended. So
        // "/sale" gives "/sale?", and "/sale?id=3" gives "/sale?id=3".
        val pathAndQuery =
            "${httpUrl.encodedPath}?${httpUrl.build().parameters.formUrlEncode()}"

        return DCUrlInfo(path = httpUrl.encodedPath, pathAndQuery)
    }
}
