/*
 * Asks a paged list for its next page when its end comes into view. While a page is being asked for, a
 * second request waits until done() or the list has grown (checked with the item count that was seen).
 */
package app.favorite

class PagingLoader(private val callback: PagingCallback, private val onLoading: (() -> Unit)?) {
    interface PagingCallback {
        fun loadMoreStores()
    }

    private var requestedAtCount = -1

    /** Called with the list's item count when its last item is shown. */
    fun onEndReached(itemCount: Int) {
        if (itemCount == requestedAtCount) return
        requestedAtCount = itemCount
        onLoading?.invoke()
        callback.loadMoreStores()
    }

    /** Called when the requested page has finished loading or has failed. */
    fun done() {
        requestedAtCount = -1
    }
}
