/*
 * A check box row of two options with their state: a tap on the row (ClickHandler, any kind above 2) or on the first
 * box (SwitchClickListener, kind 2) flips the first option, a tap on the second box (ActionClickListener, kind 2) the
 * second; refresh() (updateViews()) shows them.
 */
package com.torlanix.views

import android.content.Context
import android.widget.CheckBox
import android.widget.LinearLayout
import app.favorite.ClickHandler
import app.ui.view.ActionClickListener
import app.ui.view.SwitchClickListener

class OptionsCheckGroup(context: Context) : LinearLayout(context) {
    class State(var isToggled: Boolean = false, var secondOptionChecked: Boolean = false) {
        /** The first option is the row's toggle. */
        var firstOptionChecked: Boolean
            get() = isToggled
            set(value) { isToggled = value }
    }

    val state = State()
    val checkState get() = state
    val checkBox = CheckBox(context).apply { setOnClickListener(SwitchClickListener(this@OptionsCheckGroup, 2)) }.also { addView(it) }
    val secondCheckBox = CheckBox(context).apply { setOnClickListener(ActionClickListener(this@OptionsCheckGroup, 2)) }.also { addView(it) }

    init {
        setOnClickListener(ClickHandler(this, 3))
    }

    fun refresh() {
        checkBox.isChecked = state.isToggled
        secondCheckBox.isChecked = state.secondOptionChecked
    }

    fun updateViews() = refresh()
}
