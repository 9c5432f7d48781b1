/*
 * Bridges the spinner date picker's callback to the reset-password popup by turning the picked
 * year, month and day into text for its date field.
 */
package resetpassword

import com.torlanix.module.login.password.ResetPasswordMultiFactorAuthPopup
import com.tsongkha.spinnerdatepicker.DatePicker
import com.tsongkha.spinnerdatepicker.b_2

/**
 * Writes the picked date into the popup's date field as year-month-day.
 */
class ResetPasswordDatePickerListener(
    private val popup: ResetPasswordMultiFactorAuthPopup
) : b_2.a_2 {
    
    override fun L1(datePicker: DatePicker?, year: Int, month: Int, day: Int) {
        // The picker reports a zero-based month
        val monthOfYear = month + 1
        // For example, a picked month of 11 becomes 12; both month and day go through padDatePart
        // before being joined with the year by hyphens.
        popup.binding.dateText.setText("$year-${
            ResetPasswordMultiFactorAuthPopup.padDatePart(monthOfYear)
        }-${
            ResetPasswordMultiFactorAuthPopup.padDatePart(day)
        }")
    }
}
