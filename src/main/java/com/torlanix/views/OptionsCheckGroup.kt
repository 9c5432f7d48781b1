/*
 * A check box row with its toggled state: a tap (ClickHandler, any kind above 2) flips the state and refresh()
 * shows it.
 */
package com.torlanix.views

import android.content.Context
import android.widget.CheckBox
import android.widget.LinearLayout
import app.favorite.ClickHandler

class OptionsCheckGroup(context: Context) : LinearLayout(context) {
    class State(var isToggled: Boolean = false)

    val state = State()
    val checkBox = CheckBox(context).apply { isClickable = false }.also { addView(it) }

    init {
        setOnClickListener(ClickHandler(this, 3))
    }

    fun refresh() {
        checkBox.isChecked = state.isToggled
    }
}
