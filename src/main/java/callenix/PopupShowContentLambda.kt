/*
 * On each event, shows the close button and hides the countdown layout; the event value is unused.
 */
package callenix

import android.view.View
import com.torlanix.callenix.CalleNix

class PopupShowContentLambda(private val calleNix: CalleNix) : (ShowCloseButtonEvent) -> Unit {
    override fun invoke(it: ShowCloseButtonEvent) {
        calleNix.binding.closeButton.visibility = View.VISIBLE
        calleNix.binding.countDownLayout.visibility = View.GONE
    }
}
