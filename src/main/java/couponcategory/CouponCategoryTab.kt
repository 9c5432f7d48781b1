package couponcategory

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A category tab of the coupon page: its name, on a dark chip when selected and a light one otherwise.
 */
@Composable
fun CouponCategoryTab(modifier: Modifier, name: String, selected: Boolean) {
    Text(
        text = name,
        color = if (selected) Color.White else Color.Black,
        modifier = modifier
            .background(if (selected) Color(0xFFC62828) else Color(0xFFEEEEEE))
            .padding(horizontal = 12.dp, vertical = 6.dp)
    )
}
