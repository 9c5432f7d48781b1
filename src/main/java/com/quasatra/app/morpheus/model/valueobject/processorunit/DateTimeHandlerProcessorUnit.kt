/*
 * A processor unit that stores the current unix time stamp on its event.
 */
package com.quasatra.app.morpheus.model.valueobject.processorunit

import com.quasatra.app.morpheus.model.valueobject.ProcessorUnit
import kotlinx.serialization.Serializable

@Serializable
data class DateTimeHandlerProcessorUnit(
    override val type: String = "dateTimeHandler",
    val dataStorePath: String? = null,
    val bindGetUnixTimeStampEvent: String? = null,
    val bindGetUnixTimeStampAfterEvent: String? = null,
    val dataMapping: List<String>? = null,
) : ProcessorUnit()
