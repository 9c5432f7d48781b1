package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/**
 * @property top border width
 * @property left border width
 * @property bottom border width
 * @property right border width
 * @property horizontal horizontal border width
 * @property vertical vertical border width
 * @property color border color
 */
@Serializable
data class Border(
    val top: Double = 0.0,
    val bottom: Double = 0.0,
    val right: Double = 0.0,
    val left: Double = 0.0,
    val horizontal: Double = 0.0,
    val vertical: Double = 0.0,
    val color: Color? = null,
)
