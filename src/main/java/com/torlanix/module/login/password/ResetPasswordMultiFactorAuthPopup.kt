/*
 * The reset-password check in its plainest form: the member's birth date, picked with the spinner date picker
 * (ResetPasswordDatePickerListener writes it as year-month-day). Confirm hands the answers to onListResult and
 * closes the popup (ResetPasswordListResultCallback).
 */
package com.torlanix.module.login.password

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.R
import com.tsongkha.spinnerdatepicker.b_2
import resetpassword.ResetPasswordDatePickerListener
import resetpassword.ResetPasswordListResultCallback

class ResetPasswordMultiFactorAuthPopup(context: Context) : Dialog(context) {
    class Binding(val dateText: TextView, val confirm: Button)

    val binding = Binding(
        TextView(context).apply { setHint(R.string.reset_password_birthday_hint) },
        Button(context).apply { setText(R.string.reset_password_confirm) }
    )

    /** Takes the answers when the member confirms. */
    var onListResult: ((List<String>) -> Unit)? = null

    init {
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(binding.dateText)
            addView(binding.confirm)
        })
        binding.dateText.setOnClickListener { openDatePicker() }
        val result = ResetPasswordListResultCallback(this)
        binding.confirm.setOnClickListener { result(listOf(binding.dateText.text.toString())) }
    }

    /** The picker opens on the date already entered, else on 1 January 2000. */
    fun openDatePicker(): b_2 {
        val parts = binding.dateText.text.split('-').mapNotNull { it.toIntOrNull() }
        val (year, month, day) = if (parts.size == 3) Triple(parts[0], parts[1] - 1, parts[2]) else Triple(2000, 0, 1)
        return b_2(context, ResetPasswordDatePickerListener(this), year, month, day).also { it.show() }
    }

    companion object {
        /** A month or day as two digits: 7 becomes "07". */
        @JvmStatic
        fun padDatePart(value: Int): String = value.toString().padStart(2, '0')
    }
}
