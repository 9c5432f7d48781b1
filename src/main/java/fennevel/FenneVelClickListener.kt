/*
 * Handles two click kinds chosen by an integer action. One is a sale page item click, which is
 * forwarded to the item view's listener. The other is a location click, which opens an expandable
 * city and area tree in a dialog. For the tree, the fragment's view model supplies the root data
 * and current selection, which feed a dialog helper, the adapter and the group expand and collapse
 * listeners. After wiring, the selected entry is looked up in the cached city-area lists and then
 * scrolled to or expanded.
 */
package fennevel

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ExpandableListView
import cityarea.CityAreaCache
import cityarea.OnGroupCollapseListener
import cityarea.OnGroupExpandListener
import cityarea.StoreTreeAdapter
import cityarea.StoreTreeDialogHelper
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.SalePageItemView
import com.torlanix.o2oshop.newlocation.O2OLocationListFragment
import com.torlanix.utils.AppUtil
import location.O2OLocation
import o2olocation.LocationSelectedCallback
import resources.IdRes2
import resources.LayoutRes
import wrapper.SalePageWrapper2 as SalePageWrapper

class FenneVelClickListener(
    private val action: Int, private val owner: Any, private val data: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            // Sale page item click
            0 -> {
                val itemView = owner as SalePageItemView
                val wrapper = data as SalePageWrapper
                itemView.mListener.onWrapperClicked(wrapper)
            }

            // Location click: show the store tree dialog
            else -> {
                val fragment = owner as O2OLocationListFragment
                val location = data as O2OLocation
                // Without loaded city-area data there is nothing to show, so the click is ignored.
                val cityAreaListRoot = fragment.viewModel.cityAreaListRoot ?: return
                val context = fragment.requireContext()
                val selectedId = fragment.viewModel.selectedId
                val selectedType = fragment.viewModel.selectedType
                val callback = LocationSelectedCallback(fragment, location)
                val helper = StoreTreeDialogHelper(context, cityAreaListRoot, selectedId, selectedType, callback)
                val lists = cityAreaListRoot.cityAreaListData.lists
                // An empty or null list also returns before any dialog is created.
                if (lists.isNullOrEmpty()) {
                    return
                }

                // The dialog closes on an outside touch and is shown before its window content is
                // replaced below.
                val dialog: Dialog = AlertDialog.Builder(context).create().apply {
                    setCanceledOnTouchOutside(true)
                    show()
                }
                // Stored in a shared static field on the helper class, so each new dialog
                // overwrites the previous one there.
                StoreTreeDialogHelper.dialog = dialog
                val window = dialog.window ?: return

                val contentView = LayoutInflater.from(context).inflate(LayoutRes.store_tree_layout, null)
                window.setContentView(contentView)
                val listView = window.findViewById<ExpandableListView>(IdRes2.store_tree_expandable_list)
                val adapter = StoreTreeAdapter(cityAreaListRoot, selectedId, selectedType, callback)
                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                adapter.inflater = inflater
                adapter.expandableListView = listView
                listView.setAdapter(adapter)
                adapter.notifyDataSetChanged()
                // The expand and collapse listeners share the same helper, list view, adapter,
                // content view and window as the initial refreshLayout call below.
                listView.setOnGroupExpandListener(OnGroupExpandListener(helper, listView, adapter, contentView, window))
                listView.setOnGroupCollapseListener(OnGroupCollapseListener(helper, listView, adapter, contentView, window))
                helper.refreshLayout(listView, adapter, contentView, window, -1)

                // Find the group and child position of the selected area; child -1 means the group itself
                var selection = intArrayOf(0, -1)
                var groupIndex = 0
                // The search walks the cached city-area lists rather than cityAreaListRoot,
                // checking each group before its child areas. A match needs both ID and type, and
                // the first match wins. For example, a selection that matches the third area of
                // the second city gives selection [1, 2], and no match leaves [0, -1].
                search@ for (cityArea in CityAreaCache.getInstance().cityAreaLists) {
                    if (cityArea.id == helper.selectedId && cityArea.type == helper.selectedType) {
                        selection = intArrayOf(groupIndex, -1)
                        break
                    }
                    val areaLists = cityArea.cityAreaDataAreaLists
                    if (areaLists != null) {
                        var childIndex = 0
                        for (area in areaLists) {
                            if (area.id == helper.selectedId && area.type == helper.selectedType) {
                                selection = intArrayOf(groupIndex, childIndex)
                                break@search
                            }
                            childIndex++
                        }
                    }
                    groupIndex++
                }

                val groupPosition = selection[0]
                val childPosition = selection[1]
                AppUtil.refresh()
                // A group-level selection, or no match at all, only scrolls to the group without
                // expanding it.
                if (childPosition == -1) {
                    listView.setSelection(groupPosition)
                    return
                }
                listView.setSelectedChild(groupPosition, childPosition, true)
                // The group is expanded and recorded in the adapter only when it has children.
                if (adapter.getChildrenCount(groupPosition) > 0) {
                    adapter.expandableListView?.expandGroup(groupPosition)
                    adapter.expandedGroupPosition = groupPosition
                }
            }
        }
    }
}
