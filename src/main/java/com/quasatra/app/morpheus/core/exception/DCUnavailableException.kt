/*
 * Thrown when the shop's domain serves no dynamic content.
 */
package com.quasatra.app.morpheus.core.exception

class DCUnavailableException(message: String) : Exception(message)
