/*
 * Opens ResetPasswordMultiFactorAuthPopup on a real activity and picks a date in the dialog raised
 * by tapping the date field. It then checks that confirming hands the formatted date to
 * onListResult and closes the popup.
 */
package resetpassword

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.tsongkha.spinnerdatepicker.DatePicker
import androidx.appcompat.app.AlertDialog
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.module.login.password.ResetPasswordMultiFactorAuthPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ResetPasswordPopupTest {
    /**
     * Returns the view if it is a DatePicker; otherwise it searches the children depth-first and
     * returns the first match, or null when there is none.
     */
    private fun datePicker(view: View): DatePicker? = view as? DatePicker
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { datePicker(group.getChildAt(it)) } }

    @Test
    fun thePickedDateIsWrittenAndConfirmHandsItOnAndCloses() {
        val host = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java).setup().get()
        val popup = ResetPasswordMultiFactorAuthPopup(host).apply { show() }
        popup.binding.dateText.performClick()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // The month argument is zero-based, so 2 shows as month 03 in the text checked below.
        datePicker(picker.window!!.decorView)!!.updateDate(1990, 2, 7)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idles the main looper so any work posted by the button click runs before the text is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1990-03-07", popup.binding.dateText.text.toString())

        var answers: List<String>? = null
        popup.onListResult = { answers = it }
        popup.binding.confirm.performClick()
        assertEquals(listOf("1990-03-07"), answers)
        assertFalse(popup.isShowing)
    }
}
