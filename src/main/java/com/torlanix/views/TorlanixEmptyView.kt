/*
 * The text shown where a list has nothing to show.
 */
package com.torlanix.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

class TorlanixEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    fun hide() {
        visibility = View.GONE
    }
}
