/*
 * A link split into its encoded path and its path with the query.
 */
package com.quasatra.app.morpheus

data class DCUrlInfo(val path: String, val pathAndQuery: String)
