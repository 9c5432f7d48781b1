/*
 * Shows a category tree in a bottom sheet whose content is drawn with Compose. createContentView
 * inflates the layout and sizes it to 90% of the screen height. It then reads the selected id and
 * the root CategoryTreeItem from the arguments and seeds the view model with them. Only after that
 * does it host BottomSheetComposable in the ComposeView. onItemSelected holds a callback that
 * callers may set.
 */
package com.torlanix.category.bottomsheet

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import appres.IdR
import appres.LayoutR
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import sheet.BottomSheetComposable
import viewmodel.CategoryTreeViewModel

class CategoryBottomSheetDialogFragment : NyBottomSheetDialogFragment() {

    var onItemSelected: ((CategoryTreeItem) -> Unit)? = null

    private val viewModel: CategoryTreeViewModel by viewModels()

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val view = inflater.inflate(LayoutR.category_tree_bottom_sheet, parent, false)

        val screenHeight = inflater.context.resources.displayMetrics.heightPixels
        // For example, a 2000px-tall screen gives a sheet 1800px high.
        val bottomSheetHeight = (screenHeight * 0.9).toInt()
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            bottomSheetHeight
        )

        val composeView = view.findViewById<ComposeView>(IdR.compose_container)

        // Falls back to 0 when no arguments or no selected id were given.
        val selectedCategoryId = arguments?.getInt("key.category.tree.selected.id") ?: 0

        // API 33 and above use the typed getParcelable overload; older versions use the untyped
        // one.
        val rootNode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("key.category.tree", CategoryTreeItem::class.java)
        } else {
            arguments?.getParcelable<CategoryTreeItem>("key.category.tree")
        }

        // With no root node the view model is left uninitialised, and the composable is still set.
        if (rootNode != null) {
            viewModel.initCategoryTree(selectedCategoryId, listOf(rootNode))
        }

        // Ties disposal of the composition to the view tree's lifecycle, so it is released with
        // the fragment's view and not with the window.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            BottomSheetComposable(this@CategoryBottomSheetDialogFragment)
        }

        return view
    }
}
