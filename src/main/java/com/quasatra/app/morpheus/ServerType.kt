/*
 * The backend that the engine reads its configs and scripts from, given by its base URL
 * (ending in "/").
 */
package com.quasatra.app.morpheus

class ServerType(val baseUrl: String)
