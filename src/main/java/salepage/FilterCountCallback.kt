/*
 * When invoked, reports the stored item block and tab position to the owner's listener. The
 * listener is read at that moment, and nothing happens if it is null.
 */
package salepage

import salepagewrapper.ItemWrapper

class FilterCountCallback(
    private val owner: SalePageItemViewHolder,
    private val blockData: ItemWrapper,
    private val tabPosition: Int
) : Function0<Unit> {
    
    override fun invoke() {
        val listener = owner.listener
        if (listener != null) {
            listener.onItemClick(blockData, tabPosition)
        }
    }
}
