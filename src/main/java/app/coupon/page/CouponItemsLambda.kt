/*
 * Draws one category tab for the item at index, labelled with its name and marked by its selection
 * state. A click runs an ItemSelectAction that passes that same category to the listener. The
 * index must lie within items, or the lookups throw.
 */
package app.coupon.page

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import couponcategory.CouponCategoryTab
import couponmodel.CouponCategory
import modifiers.itemClickable

@Composable
fun LazyItemScope.CouponItemsLambda(
    items: List<CouponCategory>,
    presenter: CouponListener,
    index: Int,
) {
    CouponCategoryTab(
        Modifier.padding(horizontal = 4.dp).itemClickable(
            true,
            ItemSelectAction(
                presenter = presenter,
                items = items,
                index = index
            )
        ),
        items[index].name,
        items[index].isSelected()
    )
}
