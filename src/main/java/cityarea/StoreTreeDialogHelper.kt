/*
 * The store tree dialog's state (the current selection) and its sizing: the window is as tall as the rows shown,
 * at most two thirds of the screen.
 */
package cityarea

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ExpandableListView
import o2olocation.LocationSelectedCallback

class StoreTreeDialogHelper(
    private val context: Context,
    val root: CityAreaListRoot,
    val selectedId: Int,
    val selectedType: Int,
    val callback: LocationSelectedCallback
) {
    /** Sizes the window to the groups and the children of expandedGroup (-1: none expanded). */
    fun refreshLayout(listView: ExpandableListView, adapter: StoreTreeAdapter, contentView: View, window: Window, expandedGroup: Int) {
        val metrics = context.resources.displayMetrics
        val rows = adapter.groupCount + if (expandedGroup >= 0) adapter.getChildrenCount(expandedGroup) else 0
        val height = minOf((rows * ROW_HEIGHT_DP * metrics.density).toInt() + contentView.paddingTop + contentView.paddingBottom,
            metrics.heightPixels * 2 / 3)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
        listView.requestLayout()
    }

    companion object {
        private const val ROW_HEIGHT_DP = 48

        /** The store tree dialog shown last. */
        @JvmStatic
        var dialog: Dialog? = null
    }
}
