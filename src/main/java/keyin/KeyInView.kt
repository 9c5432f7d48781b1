package keyin

import android.content.Context
import android.widget.EditText
import android.widget.LinearLayout

/** The coupon list's header field where a coupon code is keyed in. */
class KeyInView(context: Context) : LinearLayout(context) {
    val codeInput = EditText(context).also { addView(it) }
}
