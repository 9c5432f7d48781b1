/*
 * Evaluates a JMESPath rule against JSON text. It builds a script with generateJmesPathScript and
 * passes it, together with jmesExtScript, to the object obtained from e_2 for the default
 * dispatcher. The result is returned as a string: empty when jmesExtScript is null or when
 * evaluation throws. Failures are logged with the input and the rule.
 */
package com.quasatra.app.morpheus

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel

import j.e_2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class JmesPathParser {
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default

    /**
     * Must be set before evaluate is called. While it is null, every call returns an empty string.
     */
    var jmesExtScript: String? = null

    fun evaluate(inputJson: String?, rule: String?): String {
        val js = e_2.a_2.a(dispatcher)
        val result = jmesExtScript?.let {
            try {
                js.b(it, "jmespathScript")
                js.a.c(generateJmesPathScript(inputJson, rule), "?")
            } catch (e: Exception) {
                DCLogger.log(LogLevel.Error) {
                    "[JmesPathParser] evaluate failed: ${e.message}, inputJson = $inputJson, rule = $rule"
                }
                null
            }
        }
        // Runs after the try/catch, so it is reached whether evaluation succeeded, failed or was
        // skipped.
        js.a()
        return result?.toString().orEmpty()
    }
}
