/*
 * The engine's logger. The message is built only when it is written: in debug mode every level is
 * written, otherwise only Warn and Error.
 */
package com.quasatra.app.morpheus.logger

object DCLogger {
    var isDebugMode = false
        private set

    fun debugMode(isDebug: Boolean) {
        isDebugMode = isDebug
    }

    fun log(level: LogLevel, messageBuilder: () -> String) {
        if (isDebugMode || level >= LogLevel.Warn) {
            println("[DC][$level] ${messageBuilder()}")
        }
    }
}
