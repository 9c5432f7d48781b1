/*
 * Writes the text carried by each countdown event into the countdown text view.
 */
package callenix

import com.torlanix.callenix.CalleNix

class PopupCountdownTextLambda(private val calleNix: CalleNix) : (FeverSocialWebFragmentConfig) -> Unit {
    override fun invoke(it: FeverSocialWebFragmentConfig) {
        calleNix.binding.countDownText.text = it.text
    }
}
