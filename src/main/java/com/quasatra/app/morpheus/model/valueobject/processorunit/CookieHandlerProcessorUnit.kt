/*
 * A processor unit that reads and writes cookies on its events.
 */
package com.quasatra.app.morpheus.model.valueobject.processorunit

import com.quasatra.app.morpheus.model.valueobject.ProcessorUnit
import kotlinx.serialization.Serializable

/**
 * type defaults to "cookieHandler". Getting and setting cookies each take an event name and a
 * separate after-event name. Every binding is optional and null when absent. Both operations share
 * one dataStorePath and both mappings.
 */
@Serializable
data class CookieHandlerProcessorUnit(
    override val type: String = "cookieHandler",
    val dataStorePath: String? = null,
    val bindGetCookieEvent: String? = null,
    val bindGetCookieAfterEvent: String? = null,
    val bindSetCookieEvent: String? = null,
    val bindSetCookieAfterEvent: String? = null,
    val dataMapping: List<String>? = null,
    val optionMapping: List<String>? = null,
) : ProcessorUnit()
