/*
 * Span that forwards clicks and draw-state updates to two supplied functions.
 */
package app.favorite

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A ClickableSpan that allows to change the color and underline status of the link text using two
 * separate callbacks
 */
class FunctionClickableSpan(
    private val onClickAction: (View) -> Unit,
    private val onDrawStateAction: (TextPaint) -> Unit
) : ClickableSpan() {
    override fun onClick(widget: View) {
        onClickAction.invoke(widget)
    }

    /**
     * super is not called, so ClickableSpan's default link colour and underline apply only if the
     * action sets them.
     */
    override fun updateDrawState(ds: TextPaint) {
        onDrawStateAction.invoke(ds)
    }
}
