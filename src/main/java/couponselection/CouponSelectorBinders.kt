/*
 * The coupon selector's binders (each shows one LiveData of CouponSelectorViewModel on the screen) and its
 * listeners (each hands a tap or a key to the view model).
 */
package couponselection

import android.app.AlertDialog
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.resources.IdRes
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.CouponSelectorFragment
import com.torlanix.views.ProgressBarView
import host.CouponSelectorHost

/**
 * Casts the fragment to CouponSelectorFragment, so every binder and listener below that reaches
 * the view model throws a ClassCastException on any other fragment.
 */
private val Fragment.selectorViewModel get() = (this as CouponSelectorFragment).viewModel

/** The rows, or the empty layout when the cart has no coupon. */
class CouponListBinder(private val recyclerView: RecyclerView?, private val emptyLayout: View) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A null value and an empty list both show the empty layout; a value that is not a List
        // fails the cast.
        val empty = (value as List<*>?).isNullOrEmpty()
        emptyLayout.visibility = if (empty) View.VISIBLE else View.GONE
        // With no recyclerView, only the empty layout changes.
        recyclerView?.visibility = if (empty) View.GONE else View.VISIBLE
    }
}

class ProgressBarBinder(private val progressBar: ProgressBarView) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Only Boolean true shows the bar; null or false hides it.
        progressBar.visibility = if (value == true) View.VISIBLE else View.GONE
    }
}

class KeyInEditTextBinder(private val editText: EditText, private val fragment: Fragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A null value becomes "", and setText runs only when the text differs, so an equal value
        // neither fires the field's watchers again nor resets its cursor.
        val text = value as String? ?: ""
        if (editText.text.toString() != text) editText.setText(text)
    }
}

/** The confirm button takes a tap only while a coupon is chosen. */
class CouponStateBinder(private val fragment: Fragment, private val view: View) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        view.findViewById<View>(IdRes.confirm_button).isEnabled = value != null
    }
}

class CouponEventBinder(private val fragment: Fragment, private val view: View) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Any other value returns here, including the null that the reset below sets.
        if (value != CouponEvent.HideKeyboard) return
        val input = view.context.getSystemService(InputMethodManager::class.java)
        input?.hideSoftInputFromWindow(view.windowToken, 0)
        // Resets events so the keyboard is hidden once per send; the null that comes back stops at
        // the check above.
        fragment.selectorViewModel.events.value = null
    }
}

/** The key-in button waits while a code is being sent. */
class ProgressVisibilityBinder(private val view: View) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A null value enables the button, the same as false.
        view.findViewById<View>(IdRes.coupon_selector_keyin_confirm_button).isEnabled = value != true
    }
}

class CouponDialogBinder(private val fragment: Fragment, private val view: View) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The null written by the reset below returns here, so each message shows one dialog.
        val message = value as String? ?: return
        // With a null listener, the OK button only closes the dialog.
        AlertDialog.Builder(view.context).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
        fragment.selectorViewModel.dialog.value = null
    }
}

/** Hands the chosen coupon to the host and leaves the selector. */
class CouponNavigationBinder(private val fragment: Fragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The value is the chosen coupon's slave id; null means nothing to hand over.
        val slaveId = value as Long? ?: return
        // Cleared before the host is told and the selector is popped, so a later observer does not
        // hand the coupon over a second time.
        fragment.selectorViewModel.navigation.value = null
        (fragment.requireActivity() as CouponSelectorHost).onCouponSelected(slaveId)
        fragment.parentFragmentManager.popBackStack()
    }
}

class CouponMessageBinder(private val fragment: Fragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The value is a string resource id, as set in the view model's messages.
        val message = value as Int? ?: return
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
        fragment.selectorViewModel.messages.value = null
    }
}

class CouponItemClickListener(private val fragment: Fragment) {
    /**
     * The view model's getOrNull ignores a position that is out of range, such as -1 for a row
     * that is no longer bound.
     */
    fun onItemClick(position: Int) = fragment.selectorViewModel.select(position)
}

class KeyInConfirmClickListener(private val editText: EditText, private val fragment: Fragment) : View.OnClickListener {
    /**
     * Sends the raw text; keyIn rejects blank text and trims the code before sending it.
     */
    override fun onClick(v: View) = fragment.selectorViewModel.keyIn(editText.text.toString())
}

class KeyInClearClickListener(private val editText: EditText, private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View) {
        editText.setText("")
        // Clears the field and the view model's copy together, so the key-in binder sees no
        // difference and does not set the text again.
        fragment.selectorViewModel.keyInText.value = ""
    }
}

/** The keyboard's action key sends the code as the key-in button does. */
class KeyInEditorActionListener(private val confirm: TextView) : TextView.OnEditorActionListener {
    /**
     * While the button is disabled because a code is being sent, this returns true, consuming the
     * key without sending anything.
     */
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean = if (confirm.isEnabled) confirm.performClick() else true
}

/** The clear icon shows while the key-in field holds text. */
class ClearIconWatcher(private val clearIcon: View) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Null or empty text hides the icon, for example after the clear button sets the text to
        // "".
        clearIcon.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
