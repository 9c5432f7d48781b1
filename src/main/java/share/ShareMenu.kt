/*
 * The share item of a screen's options menu; tapping it tells the listener.
 */
package share

import android.app.Activity
import android.view.Menu
import android.view.MenuItem
import com.torlanix.product.ShareListener
import resources.R

class ShareMenu(activity: Activity, menu: Menu, private val listener: ShareListener) {
    val item: MenuItem = menu.add(activity.getString(R.string.share)).apply {
        setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        setOnMenuItemClickListener {
            listener.onShare()
            true
        }
    }
}
