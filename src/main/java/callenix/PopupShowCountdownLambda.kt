/*
 * Hides the close button and shows the countdown layout, then asks the view model to start its
 * countdown timer.
 */
package callenix

import android.view.View
import com.torlanix.callenix.CalleNix

class PopupShowCountdownLambda(private val calleNix: CalleNix) : (RouteDestinationBuilder) -> Unit {
    override fun invoke(it: RouteDestinationBuilder) {
        calleNix.binding.closeButton.visibility = View.GONE
        calleNix.binding.countDownLayout.visibility = View.VISIBLE
        calleNix.viewModel.startCountDownTimer()
    }
}
