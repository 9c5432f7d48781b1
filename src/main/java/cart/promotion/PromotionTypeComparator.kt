/*
 * Orders gift promotion entries by engine rank, putting piece-based free-gift engines first; equal
 * ranks compare as ties.
 */
package cart.promotion

import giftpromotion.GiftPromotionEntry
import java.util.Comparator

class PromotionTypeComparator<T> : Comparator<GiftPromotionEntry> {
    override fun compare(a: GiftPromotionEntry, b: GiftPromotionEntry): Int =
        compareValues(CartItemFactory.getEngineTypeRank(a.engineType), CartItemFactory.getEngineTypeRank(b.engineType))
}
