/*
 * Opens the category bottom sheet with a tree and a selected id in its arguments, then reads the
 * rows from the sheet's CategoryTreeViewModel. The expected rows expand the path down to the
 * selected category and keep the other branches closed.
 */
package com.torlanix.category.bottomsheet

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import viewmodel.CategoryTreeViewModel

@RunWith(RobolectricTestRunner::class)
class CategoryBottomSheetDialogFragmentTest {
    @Test
    fun sheetOpensTheTreeDownToTheSelectedCategory() {
        val boots = CategoryTreeItem(12, "Boots")
        val shoes = CategoryTreeItem(5, "Shoes", children = listOf(boots))
        val bags = CategoryTreeItem(6, "Bags", children = listOf(CategoryTreeItem(13, "Totes")))
        // Tree: Women(1) holds Shoes(5) with Boots(12), and Bags(6) with Totes(13). Selecting 12
        // opens Women and Shoes, so Boots shows at depth 2 while Bags stays at depth 1 with Totes
        // hidden.
        val root = CategoryTreeItem(1, "Women", children = listOf(shoes, bags))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val sheet = CategoryBottomSheetDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable("key.category.tree", root)
                putInt("key.category.tree.selected.id", 12)
            }
        }
        sheet.show(activity.supportFragmentManager, "tree")
        shadowOf(Looper.getMainLooper()).idle()
        // ViewModelProvider over the sheet returns the instance stored in the sheet's own
        // ViewModelStore, the same one the sheet fills.
        val rows = ViewModelProvider(sheet)[CategoryTreeViewModel::class.java].rows.value
        assertEquals(listOf("Women" to 0, "Shoes" to 1, "Boots" to 2, "Bags" to 1), rows.map { it.item.name to it.depth })
        assertEquals(listOf(12), rows.filter { it.isSelected }.map { it.item.id })
    }
}
