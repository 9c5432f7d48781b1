/*
 * View click function that ignores the clicked view and passes its stored text to the callback.
 */
package app.favorite

import android.view.View

class SpanClickLambda(
    private val callback: (String) -> Unit,
    private val text: String,
) :
    (View) -> Unit {
    override fun invoke(p1: View) {
        callback.invoke(text)
    }
}
