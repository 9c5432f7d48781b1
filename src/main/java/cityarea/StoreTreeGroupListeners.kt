/*
 * The store tree's group listeners: one group open at a time, and the dialog resized to the rows shown.
 */
package cityarea

import android.view.View
import android.view.Window
import android.widget.ExpandableListView

class OnGroupExpandListener(
    private val helper: StoreTreeDialogHelper,
    private val listView: ExpandableListView,
    private val adapter: StoreTreeAdapter,
    private val contentView: View,
    private val window: Window
) : ExpandableListView.OnGroupExpandListener {
    override fun onGroupExpand(groupPosition: Int) {
        val previous = adapter.expandedGroupPosition
        // The new position is stored before the old group is collapsed, so the collapse listener
        // sees a mismatch and keeps it instead of resetting it to -1.
        adapter.expandedGroupPosition = groupPosition
        if (previous >= 0 && previous != groupPosition) listView.collapseGroup(previous)
        helper.refreshLayout(listView, adapter, contentView, window, groupPosition)
    }
}

class OnGroupCollapseListener(
    private val helper: StoreTreeDialogHelper,
    private val listView: ExpandableListView,
    private val adapter: StoreTreeAdapter,
    private val contentView: View,
    private val window: Window
) : ExpandableListView.OnGroupCollapseListener {
    override fun onGroupCollapse(groupPosition: Int) {
        // Resets only when the open group itself closes.
        if (adapter.expandedGroupPosition == groupPosition) adapter.expandedGroupPosition = -1
        // With none open, the dialog shrinks to the group rows.
        helper.refreshLayout(listView, adapter, contentView, window, adapter.expandedGroupPosition)
    }
}
