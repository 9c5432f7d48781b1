/*
 * The sale page whose share-to-buy share is under way; the product page clears it when it comes back.
 */
package member

object ShareToBuyRecorder {
    private var salePageId: Int? = null

    fun set(salePageId: Int?) {
        this.salePageId = salePageId
    }
}
