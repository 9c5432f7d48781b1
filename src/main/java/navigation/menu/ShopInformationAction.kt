/*
 * Opens the shop's information screen (ShopInformationFragment) in ContentFragmentHolderActivity.
 */
package navigation.menu

import android.os.Bundle
import com.torlanix.utils.UrlNavigator
import navigator.NavigationAction

internal class ShopInformationAction : () -> NavigationAction {
    override fun invoke(): NavigationAction = UrlNavigator.getFragmentNavigator(ShopInformationFragment::class.java, Bundle())
}
