/*
 * Sorts promotions by start time, latest first. A missing start date counts as time 0, so it sorts
 * after any positive timestamp.
 */
package cart.promotion

import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.shoppingcart.v4.PromotionList
import java.util.Comparator

internal class StartDateComparator<T> : Comparator<PromotionList> {
    override fun compare(a: PromotionList, b: PromotionList): Int {
        val bStart: TorlanixDate? = b.startDateTime
        val aStart: TorlanixDate? = a.startDateTime
        return compareValues(bStart?.timeLong ?: 0L, aStart?.timeLong ?: 0L)
    }
}
