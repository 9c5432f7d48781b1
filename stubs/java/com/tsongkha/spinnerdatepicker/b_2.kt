/*
 * Stand-in for the spinner date picker library's dialog (com.tsongkha.spinnerdatepicker), which no registry that
 * this project reaches serves; the app names the dialog b_2 and its date-set listener b_2.a_2 (called as L1, with
 * a zero-based month). Own code: an AlertDialog around DatePicker whose OK button reports the picked date.
 */
package com.tsongkha.spinnerdatepicker

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

class b_2(context: Context, private val listener: a_2?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
    interface a_2 {
        fun L1(datePicker: DatePicker?, year: Int, month: Int, day: Int)
    }

    val datePicker = DatePicker(context, year, monthOfYear, dayOfMonth)

    private val dialog: AlertDialog = AlertDialog.Builder(context)
        .setView(datePicker)
        .setPositiveButton(android.R.string.ok) { _: DialogInterface, _: Int ->
            listener?.L1(datePicker, datePicker.year, datePicker.month, datePicker.dayOfMonth)
        }
        .setNegativeButton(android.R.string.cancel, null)
        .create()

    fun show() = dialog.show()

    fun getDialog(): AlertDialog = dialog
}
