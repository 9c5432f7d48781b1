/*
 * Serializable abstract base class; every concrete subclass must supply its own type string.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
abstract class ProcessorUnit {

    abstract val type: String
}
