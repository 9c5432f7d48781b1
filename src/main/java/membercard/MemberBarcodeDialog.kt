/*
 * The member's barcode dialog, shown over an activity.
 */
package membercard

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

class MemberBarcodeDialog : DialogFragment() {
    /**
     * The dialog has a title and an OK button that dismisses it, with no other content.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setTitle(app.R.string.member_barcode_title).setPositiveButton(android.R.string.ok, null).create()

    /**
     * Commits through the activity's support fragment manager with a fixed tag; calling this after
     * the activity's state is saved throws.
     */
    fun show(activity: FragmentActivity) = show(activity.supportFragmentManager, "MemberBarcodeDialog")
}
