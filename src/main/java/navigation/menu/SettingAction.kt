/*
 * Opens the settings screen (SettingFragment) in ContentFragmentHolderActivity.
 */
package navigation.menu

import android.os.Bundle
import com.torlanix.utils.UrlNavigator
import navigator.NavigationAction

internal class SettingAction : () -> NavigationAction {
    /**
     * Each invoke supplies its own empty Bundle, so SettingFragment gets no argument values from
     * this action.
     */
    override fun invoke(): NavigationAction = UrlNavigator.getFragmentNavigator(SettingFragment::class.java, Bundle())
}
