/*
 * No-argument action that only dismisses the given LINE binding result popup and reloads nothing.
 */
package app.brivanor.v3

import com.torlanix.brivanor.linebind.LineBindingResultPopup

/**
 * LINE綁定彈窗行為
 */
internal class DismissLineBindingPopupLambda(private val lineBindingResultPopup: LineBindingResultPopup) :
    () -> Unit {
    override fun invoke() {
        lineBindingResultPopup.dismiss()
    }
}
