/*
 * The views of the popup ad's layout, callenix_popup.
 */
package com.torlanix.callenix

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.torlanix.R

/**
 * The constructor is private, so instances come only from inflate. Each child view is looked up
 * once here and kept as a field.
 */
class CalleNixBinding private constructor(val rootLayout: FrameLayout) {
    /**
     * requireViewById throws IllegalArgumentException when an id is missing, so a layout that
     * lacks a view fails at inflation rather than with a later null.
     */
    val imageContainer: FrameLayout = ViewCompat.requireViewById<FrameLayout>(rootLayout, R.id.callenix_image_container)
    val popupImage: ImageView = ViewCompat.requireViewById<ImageView>(rootLayout, R.id.callenix_popup_image)
    val closeButton: TextView = ViewCompat.requireViewById<TextView>(rootLayout, R.id.callenix_close_button)
    val countDownLayout: View = ViewCompat.requireViewById<View>(rootLayout, R.id.callenix_count_down_layout)
    val countDownText: TextView = ViewCompat.requireViewById<TextView>(rootLayout, R.id.callenix_count_down_text)
    val countDownUnitText: TextView = ViewCompat.requireViewById<TextView>(rootLayout, R.id.callenix_count_down_unit_text)

    companion object {
        // attachToRoot is false, so the parent only supplies layout params and the caller adds the
        // root. The cast throws ClassCastException if the layout's root is not a FrameLayout.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): CalleNixBinding =
            CalleNixBinding(inflater.inflate(R.layout.callenix_popup, parent, false) as FrameLayout)
    }
}
