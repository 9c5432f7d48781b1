/*
 * Applies the two sizes from each event to the countdown number and unit views, converting each
 * through the display metrics with DisplayUtils.dpToSp.
 */
package callenix

import com.torlanix.callenix.CalleNix
import l5.DisplayUtils

class PopupTextSizeLambda(private val calleNix: CalleNix) : (CountDownTextSize) -> Unit {
    override fun invoke(textSize: CountDownTextSize) {
        calleNix.binding.countDownText.textSize = DisplayUtils.dpToSp(textSize.countDownSize, calleNix.resources.displayMetrics)
        calleNix.binding.countDownUnitText.textSize = DisplayUtils.dpToSp(textSize.unitSize, calleNix.resources.displayMetrics)
    }
}
