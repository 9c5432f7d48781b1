/*
 * Orders gift promotion groups by the same engine rank used for entries, lower rank first; equal
 * ranks tie.
 */
package cart.promotion

import giftpromotion.GiftPromotionGroup
import java.util.Comparator

class PromotionEntryComparator<T> : Comparator<GiftPromotionGroup> {
    override fun compare(a: GiftPromotionGroup, b: GiftPromotionGroup): Int =
        compareValues(CartItemFactory.getEngineTypeRank(a.engineType), CartItemFactory.getEngineTypeRank(b.engineType))
}
