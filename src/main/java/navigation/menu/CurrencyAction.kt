/*
 * Opens the currency screen (CurrencyFragment) in ContentFragmentHolderActivity.
 */
package navigation.menu

import android.os.Bundle
import com.torlanix.utils.UrlNavigator
import navigator.NavigationAction

internal class CurrencyAction : () -> NavigationAction {
    /**
     * Each invoke passes getFragmentNavigator a new, empty Bundle, so CurrencyFragment is given no
     * argument values here.
     */
    override fun invoke(): NavigationAction = UrlNavigator.getFragmentNavigator(CurrencyFragment::class.java, Bundle())
}
