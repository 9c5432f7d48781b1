/*
 * Evaluates a JMESPath rule against JSON text. It builds a script with generateJmesPathScript and
 * runs it, after jmesExtScript, in a Rhino context (Context) made for the call. The result is returned as a string: empty when jmesExtScript is null or when
 * evaluation throws. Failures are logged with the input and the rule.
 */
package com.quasatra.app.morpheus

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel

import org.mozilla.javascript.Context

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class JmesPathParser {
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default

    /**
     * Must be set before evaluate is called. While it is null, every call returns an empty string.
     */
    var jmesExtScript: String? = null

    fun evaluate(inputJson: String?, rule: String?): String {
        val js = Context.enter().apply { languageVersion = Context.VERSION_ES6; optimizationLevel = -1 }
        val scope = js.initStandardObjects()
        val result = jmesExtScript?.let {
            try {
                js.evaluateString(scope, it, "jmespathScript", 1, null)
                js.evaluateString(scope, generateJmesPathScript(inputJson, rule), "?", 1, null)
            } catch (e: Exception) {
                DCLogger.log(LogLevel.Error) {
                    "[JmesPathParser] evaluate failed: ${e.message}, inputJson = $inputJson, rule = $rule"
                }
                null
            }
        }
        // Runs after the try/catch, so it is reached whether evaluation succeeded, failed or was
        // skipped.
        Context.exit()
        return result?.toString().orEmpty()
    }
}
