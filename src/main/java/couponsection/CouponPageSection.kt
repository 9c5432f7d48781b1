package couponsection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A section of the coupon page, in its plainest form: a full-width light panel.
 */
@Composable
fun CouponPageSection(modifier: Modifier = Modifier) {
    Box(modifier.fillMaxWidth().height(48.dp).background(Color(0xFFF5F5F5)))
}
