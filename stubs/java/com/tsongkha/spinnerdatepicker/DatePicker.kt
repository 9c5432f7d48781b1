/*
 * Stand-in for the spinner date picker library (com.tsongkha.spinnerdatepicker), which no registry that this
 * project reaches serves. Own code: the platform's DatePicker in spinner mode; only what the app calls.
 */
package com.tsongkha.spinnerdatepicker

import android.content.Context
import android.widget.FrameLayout

class DatePicker(context: Context, year: Int, monthOfYear: Int, dayOfMonth: Int) : FrameLayout(context) {
    private val picker = android.widget.DatePicker(context).apply {
        calendarViewShown = false
        init(year, monthOfYear, dayOfMonth, null)
    }

    init {
        addView(picker)
    }

    val year: Int get() = picker.year
    val month: Int get() = picker.month
    val dayOfMonth: Int get() = picker.dayOfMonth

    fun updateDate(year: Int, monthOfYear: Int, dayOfMonth: Int) = picker.updateDate(year, monthOfYear, dayOfMonth)
}
