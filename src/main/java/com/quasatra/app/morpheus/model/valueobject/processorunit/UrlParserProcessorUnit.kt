/*
 * A processor unit that encodes URL components, replaces links and reads query parameters.
 */
package com.quasatra.app.morpheus.model.valueobject.processorunit

import com.quasatra.app.morpheus.model.valueobject.ProcessorUnit
import kotlinx.serialization.Serializable

/**
 * type defaults to "urlParser". Encoding URI components, replacing links and reading query strings
 * each take an event and an after-event name, all null when absent. The three share one
 * dataStorePath and one optionMapping, and this unit has no dataMapping.
 */
@Serializable
data class UrlParserProcessorUnit(
    override val type: String = "urlParser",
    val dataStorePath: String? = null,
    val bindEncodeURIComponentEvent: String? = null,
    val bindEncodeURIComponentAfterEvent: String? = null,
    val bindReplaceLinkEvent: String? = null,
    val bindReplaceLinkAfterEvent: String? = null,
    val bindGetQueryStringEvent: String? = null,
    val bindGetQueryStringAfterEvent: String? = null,
    val optionMapping: List<String>? = null,
) : ProcessorUnit()
