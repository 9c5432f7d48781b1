/*
 * Ties a screen to its wallet navigator (the navigator follows the screen's lifecycle) and marks whether the
 * screen was opened from the shopping cart.
 */
package resources

import androidx.appcompat.app.AppCompatActivity
import wallet.WalletNavigator

object NavigatorBinder {
    const val EXTRA_IS_SHOPPING_CART = "resources.NavigatorBinder.isShoppingCart"

    fun bind(activity: AppCompatActivity, navigator: WalletNavigator) {
        navigator.observeLifecycle(activity)
    }

    fun setShoppingCart(activity: AppCompatActivity, isShoppingCart: Boolean) {
        activity.intent.putExtra(EXTRA_IS_SHOPPING_CART, isShoppingCart)
    }
}
