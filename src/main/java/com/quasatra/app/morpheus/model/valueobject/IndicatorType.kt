/*
 * Lists the serializable indicator kinds: dot, line, timer, or none.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
enum class IndicatorType {
    dot,

    line,

    timer,

    none
}
