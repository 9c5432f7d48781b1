/*
 * Dismisses the popup whenever its event fires, ignoring the payload.
 */
package callenix

import com.torlanix.callenix.CalleNix

class PopupDismissLambda(private val calleNix: CalleNix) : (RouteResourceIds) -> Unit {
    override fun invoke(it: RouteResourceIds) {
        calleNix.dismiss()
    }
}
