/*
 * A processor unit that sends the configured request when its event comes, and stores the answer
 * at its data-store path.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class HttpClientProcessorUnit(
    override val type: String = "httpClient",
    val dataStorePath: String? = null,
    val options: HttpClientOptions = HttpClientOptions(),
    val bindRequestEvent: String? = null,
    val bindRequestAfterEvent: String? = null,
    val dataMapping: List<String>? = null,
    val optionMapping: List<String>? = null,
) : ProcessorUnit()
