/*
 * Stateless singleton processor unit whose type always reads as unknown.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
object UnknownProcessorUnit: ProcessorUnit() {
    override val type: String get() = "unknown"
}
