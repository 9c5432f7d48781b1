/*
 * Chooses a route from a list by giving the stored script and a generated JavaScript call to the
 * Rhino context (Context) made for the call, then decoding the returned text as a RouteData. A null script skips
 * evaluation and yields null. Evaluation and decoding errors are logged and also yield null.
 */
package com.quasatra.app.morpheus

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import com.quasatra.app.morpheus.model.aggregate.RouteData
import org.mozilla.javascript.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

class RoutePathJSMatcher {
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default

    var script: String? = null

    fun match(path: String?, lang: String?, routeList: List<RouteData>): RouteData? {
        // Only these six fields reach the script, under these keys, with the id passed as _id.
        val routeListJson = routeList.map { routeData ->
            mapOf(
                "_id" to routeData.id,
                "path" to routeData.path,
                "lang" to routeData.lang,
                "channel" to routeData.channel,
                "pageId" to routeData.pageId,
                "tags" to routeData.tags,
            )
        }.toJsonElement()

        val engine = Context.enter().apply { languageVersion = Context.VERSION_ES6; optimizationLevel = -1 }
        val scope = engine.initStandardObjects()
        var isMatched: Any? = null

        if (script is String) {
            try {
                engine.evaluateString(scope, script!!, "routePathScript", 1, null)
                val evaluatedScript = generateMatchedPathScript(path, lang, routeListJson)
                isMatched = engine.evaluateString(scope, evaluatedScript, "?", 1, null)
            } catch (e: Exception) {
                DCLogger.log(LogLevel.Error) {
                    "evaluate route path script failed, path = $path, lang = $lang, error = ${e.message}"
                }
            } finally {
                // Runs whether evaluation succeeded or threw.
                Context.exit()
            }
        } else {
            Context.exit()
        }

        return try {
            if (isMatched == null) return null
            // The returned value's toString must be JSON text that decodes as RouteData; any
            // decoding exception becomes a logged null.
            json.decodeFromString<RouteData>(isMatched.toString())
        } catch (e: Exception) {
            DCLogger.log(LogLevel.Error) { "parse matched route failed, error = ${e.message}" }
            null
        }
    }
}

/**
 * create java script js code
 */
fun generateMatchedPathScript(path: String?, lang: String?, routeList: JsonElement): String {
    // Returns an empty string when either input is null.
    if (path == null || lang == null) return ""
    // path and lang are written as escaped string literals so they cannot alter the script
    val pathLiteral = JsonPrimitive(path).toString()
    val langLiteral = JsonPrimitive(lang).toString()
    // The route list is inserted as its JSON text. The wrapping function is invoked immediately,
    // so the expression's value is whatever findRoute returns, e.g. path /home is passed as the
    // literal "/home".
    return """
     (function isMatched() {
         var target = globalThis.routePathScript.findRoute($pathLiteral, $langLiteral, $routeList);
        return target;
     })();
    """
}
