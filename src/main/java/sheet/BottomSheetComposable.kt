/*
 * The category tree bottom sheet's content: one row per category, indented by depth, the selected one bold.
 * A tap hands the category to the sheet's onItemSelected and closes the sheet.
 */
package sheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.torlanix.category.bottomsheet.CategoryBottomSheetDialogFragment
import viewmodel.CategoryTreeViewModel

/**
 * Takes the hosting fragment both to find the view model and to reach the sheet when a row is
 * picked.
 */
@Composable
fun BottomSheetComposable(fragment: Fragment) {
    // Keyed on the fragment, ViewModelProvider hands back the same CategoryTreeViewModel on each
    // recomposition, so rows written elsewhere for that fragment show here.
    val viewModel = ViewModelProvider(fragment)[CategoryTreeViewModel::class.java]
    LazyColumn {
        // One Text per row; its start padding is 16 dp plus 16 per depth level, so a depth-2 row
        // starts at 48 dp.
        items(viewModel.rows.value) { row ->
            Text(
                text = row.item.name,
                fontWeight = if (row.isSelected) FontWeight.Bold else FontWeight.Normal,
                modifier = Modifier.fillMaxWidth()
                    .clickable {
                        (fragment as? CategoryBottomSheetDialogFragment)?.let { sheet ->
                            sheet.onItemSelected?.invoke(row.item)
                            // The callback gets the item before the sheet closes; if the fragment
                            // is not a CategoryBottomSheetDialogFragment, the tap does nothing at
                            // all.
                            sheet.dismiss()
                        }
                    }
                    .padding(start = (16 + 16 * row.depth).dp, top = 12.dp, bottom = 12.dp, end = 16.dp)
            )
        }
    }
}
