/*
 * The text styles of the sidebar's content rows: second-layer rows with and without children, and
 * third-layer rows and tiles.
 */
package multilayer

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import colors.ColorRes

enum class SidebarContentItemTextStyle(
    val textColorRes: Int,
    val fontWeight: FontWeight,
    val fontSize: Dp,
    val dividerMargin: Dp,
    val titleEndMargin: Dp,
    val titleBottomMargin: Dp
) {
    SECOND_HAS_CHILD(ColorRes.cms_color_black_20, FontWeight.Bold, 15.dp, 0.dp, 8.dp, 16.dp),
    SECOND_NO_CHILD(ColorRes.cms_color_black_20, FontWeight.Normal, 15.dp, 16.dp, 8.dp, 16.dp),
    THIRD(ColorRes.cms_color_black_94, FontWeight.Normal, 13.dp, 16.dp, 16.dp, 12.dp)
}
