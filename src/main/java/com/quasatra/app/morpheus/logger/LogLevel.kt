/*
 * Severity of a DCLogger message, lowest first.
 */
package com.quasatra.app.morpheus.logger

enum class LogLevel {
    Verbose,
    Debug,
    Info,
    Warn,
    Error
}
