/*
 * Fills a screen's app bar menu with its share and reload items, each shown when asked for, and hands their taps to
 * the listener.
 */
package r3

import android.app.Activity
import android.view.Menu
import android.view.MenuItem
import resources.R

class BindingFavoriteLocationFragmentConfig(
    private val activity: Activity,
    private val menu: Menu,
    private val menuListener: MenuActionListener,
) {
    fun setupMenu(showShare: Boolean, showReload: Boolean) {
        if (showShare) {
            menu.add(Menu.NONE, R.id.menu_share, Menu.NONE, activity.getString(R.string.share))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                .setOnMenuItemClickListener { menuListener.onShareIconClicked(); true }
        }
        if (showReload) {
            menu.add(Menu.NONE, R.id.menu_reload, Menu.NONE, activity.getString(R.string.action_reload))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER)
                .setOnMenuItemClickListener { menuListener.onReloadClicked(); true }
        }
    }
}
