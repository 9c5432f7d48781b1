/*
 * The wallet pages' toolbar: a left (navigation) icon, a centred title and a right text button.
 */
package com.garravio.sdk.wallet.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/**
 * Lays three views over one another in a frame: an icon pinned to the start, a title centred on
 * the bar's full width and a text button pinned to the end. Both buttons start hidden and show
 * only once their setter runs, and each later call replaces the earlier icon or text, colour and
 * listener.
 */
class SimpleToolBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val leftButton = ImageView(context).apply { visibility = GONE }
    val titleView = TextView(context)
    val rightButton = TextView(context).apply { visibility = GONE }

    init {
        // Children are added in this order, so where they meet, the right button is drawn above
        // the title and the title above the icon.
        addView(leftButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(rightButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
    }

    fun setLeftButton(icon: Int, color: Int, onClick: () -> Unit) {
        leftButton.setImageResource(icon)
        leftButton.setColorFilter(color)
        leftButton.visibility = VISIBLE
        leftButton.setOnClickListener { onClick() }
    }

    fun setNavigation(icon: Int, color: Int, onClick: () -> Unit) = setLeftButton(icon, color, onClick)

    fun setRightButton(color: Int, text: String, onClick: () -> Unit) {
        rightButton.text = text
        rightButton.setTextColor(color)
        rightButton.visibility = VISIBLE
        rightButton.setOnClickListener { onClick() }
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setTitleColor(color: Int) = titleView.setTextColor(color)

    /**
     * This only retints the current icon and does not show a hidden left button.
     */
    fun setIconColor(color: Int) = leftButton.setColorFilter(color)
}
