/*
 * The style of one template node, as a page or template config names it by id.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class Style(
    val sizing: Sizing? = null,
    val margin: Spacing? = null,
    val padding: Spacing? = null,
    val border: Border? = null,
    val background: Background? = null,
    val shadow: Shadow? = null,
    val textStyle: TextStyle? = null,
    val overflow: Overflow? = null,
    val transition: Transition? = null,
    val translate: Translate? = null,
    val pointer: Pointer? = null,
    val white: WhiteStyle? = null,
    val position: Direction? = null,
    val mesh: Mesh? = null,
)
