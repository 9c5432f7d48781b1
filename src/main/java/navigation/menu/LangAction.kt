/*
 * Opens the language screen (LangFragment) in ContentFragmentHolderActivity.
 */
package navigation.menu

import android.os.Bundle
import com.torlanix.utils.UrlNavigator
import navigator.NavigationAction

internal class LangAction : () -> NavigationAction {
    override fun invoke(): NavigationAction = UrlNavigator.getFragmentNavigator(LangFragment::class.java, Bundle())
}
