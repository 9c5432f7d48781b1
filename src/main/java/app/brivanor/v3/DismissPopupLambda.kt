/*
 * Builds a close action for the LINE binding result popup. It reloads the member zone fragment
 * only when asked, and then always dismisses the popup.
 */
package app.brivanor.v3

import com.torlanix.brivanor.linebind.LineBindingResultPopup
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

/**
 * LINE綁定彈窗行為
 */
internal inline fun DismissPopupLambda(
    shouldReloadAfterDismiss: Boolean,
    fragment: BrivaNorFragmentV3,
    lineBindingResultPopup: LineBindingResultPopup
) = {
    if (shouldReloadAfterDismiss) {
        BrivaNorFragmentV3.reload(fragment)
    }
    lineBindingResultPopup.dismiss()
}
