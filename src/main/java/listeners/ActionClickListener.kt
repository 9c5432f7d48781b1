/*
 * Handles clicks for two cases chosen by an integer action, casting owner and data to the types
 * that action expects. Action zero forwards a grid item click, with the item key and wrapper, to
 * the holder's item listener. Any other action closes the drawer and opens the search route.
 */
package listeners

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.search.SearchPageFragment
import griditem.ItemWrapper
import navigation.RouteOption
import app.route.RouteFactory

class ActionClickListener(
    private val action: Int, private val owner: Any, private val data: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            ITEM_CLICK_LISTENER_NOTIFY_ACTION -> {
                // A mismatched owner or data type throws ClassCastException here, because the
                // constructor accepts Any for both.
                val viewHolder = owner as GridItemViewHolder
                val wrapper = data as ItemWrapper
                // Nothing happens if no item listener is set.
                viewHolder.onItemClickListener?.onItemClick(viewHolder.itemData.key, wrapper)
            }

            // Search toolbar click: close the drawer and open the search route
            else -> {
                val fragment = owner as SearchPageFragment
                val toolbar = data as Toolbar
                (fragment.activity as? NyBaseDrawerActivity)?.closeDrawer()
                val meta = RouteFactory.createSearchRoute()
                meta.withInfo(RouteOption)
                meta.navigate(toolbar.context, null)
            }
        }
    }

    companion object {
        const val ITEM_CLICK_LISTENER_NOTIFY_ACTION = 0
    }

}
