/*
 * Tells a PagingLoader when a scrolled list shows its last item.
 */
package scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.favorite.PagingLoader

class EndlessScrollListener(private val pagingLoader: PagingLoader) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // With any other layout manager the listener does nothing.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val itemCount = layoutManager.itemCount
        // Fires only while scrolling down on a non-empty list whose last item is visible: with 20
        // items, a last visible position of 19 passes.
        if (dy > 0 && itemCount > 0 && layoutManager.findLastVisibleItemPosition() >= itemCount - 1) {
            // Nothing stops repeats, so each further downward scroll event that meets these
            // conditions calls the loader again with the same count.
            pagingLoader.onEndReached(itemCount)
        }
    }
}
