/*
 * One popup ad: its type (CalleNixType's value), image and size, and the seconds that a CountDown
 * popup counts down before it can be closed.
 */
package com.torlanix.callenix

import java.io.Serializable

data class CalleNixWrapper(
    val popupType: String,
    val imageUrl: String,
    val imageWidth: Double,
    val imageHeight: Double,
    val countDownSeconds: Int = 0
) : Serializable
