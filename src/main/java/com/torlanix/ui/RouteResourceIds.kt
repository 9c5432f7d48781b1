/*
 * The animations of a sale page's bundle web page opened from an add-to-cart button: it comes up from the bottom,
 * as the product page does.
 */
package com.torlanix.ui

import nav.action.ActivityAction
import resources.R

object RouteResourceIds : (ActivityAction) -> Unit {
    override fun invoke(action: ActivityAction) {
        action.enterAnimation = R.anim.enter_bottom
        action.exitAnimation = R.anim.none_anim
    }
}
