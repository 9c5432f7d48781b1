/*
 * Renders the coupon page section as a lazy list item, inset 12dp on each side, 2dp above and 6dp
 * below.
 */
package app.coupon.page

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import couponsection.CouponPageSection

@Composable
fun LazyItemScope.CouponPageItemLambda() {
    CouponPageSection(
        modifier = Modifier.padding(start = 12.dp, top = 2.dp, end = 12.dp, bottom = 6.dp)
    )
}
