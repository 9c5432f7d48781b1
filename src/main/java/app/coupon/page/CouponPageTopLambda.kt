package app.coupon.page

import androidx.compose.runtime.Composable

// Intentionally renders nothing.
@Composable
fun CouponPageTopLambda() {
}
