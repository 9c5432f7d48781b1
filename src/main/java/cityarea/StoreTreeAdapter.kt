/*
 * The store tree's rows: cities as groups, their areas as children; the selected area is checked, and a tap on an
 * area selects it through the callback.
 */
package cityarea

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckedTextView
import android.widget.ExpandableListView
import android.widget.TextView
import o2olocation.LocationSelectedCallback

/**
 * A city whose area list is null reports zero children, so getChild is asked only for groups that
 * have areas.
 */
class StoreTreeAdapter(
    private val root: CityAreaListRoot,
    private val selectedId: Int,
    private val selectedType: Int,
    private val callback: LocationSelectedCallback
) : BaseExpandableListAdapter() {
    /**
     * Must be set before the list asks for any row, since both row views are inflated through it.
     */
    var inflater: LayoutInflater? = null
    var expandableListView: ExpandableListView? = null
    /**
     * Position of the one open group, or -1 when none is open; the group listeners keep it and
     * size the dialog from it.
     */
    var expandedGroupPosition = -1

    /**
     * Read from root on each call; a null list gives zero groups.
     */
    private val cities: List<CityArea> get() = root.cityAreaListData.lists.orEmpty()

    override fun getGroupCount(): Int = cities.size
    override fun getChildrenCount(groupPosition: Int): Int = cities[groupPosition].cityAreaDataAreaLists?.size ?: 0
    override fun getGroup(groupPosition: Int): CityArea = cities[groupPosition]
    override fun getChild(groupPosition: Int, childPosition: Int): CityArea =
        cities[groupPosition].cityAreaDataAreaLists!![childPosition]
    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()
    /**
     * Child ids are positions within their group, so they repeat across cities; hasStableIds
     * returns false.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()
    override fun hasStableIds(): Boolean = false
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        // A recycled view is reused only when it is a TextView; otherwise the platform's group row
        // is inflated.
        val view = convertView as? TextView
            ?: inflater!!.inflate(android.R.layout.simple_expandable_list_item_1, parent, false) as TextView
        view.text = getGroup(groupPosition).name
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        val view = convertView as? CheckedTextView
            ?: inflater!!.inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView
        val area = getChild(groupPosition, childPosition)
        view.text = area.name
        // Both id and type must match, because a city and an area may share an id: with a
        // selection of id 5, type 1, an area of id 5, type 2 stays unchecked.
        view.isChecked = area.id == selectedId && area.type == selectedType
        // Set on every bind, so a recycled row reports its current city and area.
        view.setOnClickListener { callback.onLocationSelected(getGroup(groupPosition), area) }
        return view
    }
}
