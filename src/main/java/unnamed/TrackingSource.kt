/*
 * Where the shopper came from (a search, a campaign link), sent with the add-to-cart events.
 */
package unnamed

object TrackingSource {
    private var source: String? = null

    fun set(source: String?) {
        this.source = source
    }

    fun get(): String? = source
}
