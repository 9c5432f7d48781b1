/*
 * Result of the pre-start check: whether the shop's domain serves dynamic content, and its home
 * route.
 */
package com.quasatra.app.morpheus

data class DCInitInfo(
    val isDCAvailable: Boolean,
    val homePageMeta: DCHomePageMeta,
) {
    data class DCHomePageMeta(val isValid: Boolean, val pathAndQuery: String)
}
