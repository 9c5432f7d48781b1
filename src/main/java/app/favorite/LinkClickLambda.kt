/*
 * Click function that ignores the view and hands its stored text to the callback.
 */
package app.favorite

import android.view.View

class LinkClickLambda(
    private val callback: (String) -> Unit,
    private val text: String,
) :
    (View) -> Unit {
    override fun invoke(p1: View) {
        callback.invoke(text)
    }
}
