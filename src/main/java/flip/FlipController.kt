/*
 * Flips a card view half a turn about its vertical axis and back; a tap on the card (SwitchClickListener kind 1)
 * flips it when no flip is running.
 */
package flip

import android.animation.ValueAnimator
import android.view.View
import app.ui.view.SwitchClickListener

class FlipController(card: View) {
    val animator: ValueAnimator? = ValueAnimator.ofFloat(0f, 180f).apply {
        addUpdateListener { card.rotationY = it.animatedValue as Float }
    }
    private var flipped = false

    init {
        card.setOnClickListener(SwitchClickListener(this, 1))
    }

    fun flip() {
        flipped = !flipped
        if (flipped) animator?.start() else animator?.reverse()
    }
}
