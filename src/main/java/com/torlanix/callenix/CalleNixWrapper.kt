package com.torlanix.callenix

/** A popup ad (CalleNix): its popup type and the size of its image. */
data class CalleNixWrapper(val popupType: Int, val imageWidth: Double, val imageHeight: Double)
