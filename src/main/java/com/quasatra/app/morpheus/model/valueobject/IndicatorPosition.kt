/*
 * Lists where an indicator sits: top, bottom, left or right, each inside or outside.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
enum class IndicatorPosition {
    topInside,

    topOutside,

    bottomInside,

    bottomOutside,

    leftInside,

    leftOutside,

    rightInside,

    rightOutside
}
